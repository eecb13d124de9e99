// Stand-in for an obfuscated class of Firebase (crashlytics), named by the library-internal
// branches of the app's dispatchers: a breadcrumb handler.
package l8;

public interface a_2 {
    void a(String breadcrumb);
}
