// Stand-in for an obfuscated class of Firebase (crashlytics), named by the library-internal
// branches of the app's dispatchers: the breadcrumb source used while none is available; it drops handlers.
package l8;

public class c_2 implements b_2 {
    @Override
    public void a(a_2 handler) {
    }
}
