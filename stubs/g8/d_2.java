// Stand-in for an obfuscated class of Firebase (components), named by the library-internal
// branches of the app's dispatchers: a component factory.
package g8;

public interface d_2 {
    Object f(v_2 container);
}
