// Stand-in for an obfuscated class of Firebase (components), named by the library-internal
// branches of the app's dispatchers: a deferred value and its handler.
package f9;

public interface a_2 {
    interface a_3 {
        void d(b_2 provider);
    }
}
