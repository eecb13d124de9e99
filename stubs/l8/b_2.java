// Stand-in for an obfuscated class of Firebase (crashlytics), named by the library-internal
// branches of the app's dispatchers: a breadcrumb source.
package l8;

public interface b_2 {
    void a(a_2 handler);
}
