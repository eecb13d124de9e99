// Stand-in for an obfuscated class of Firebase (components), named by the library-internal
// branches of the app's dispatchers: a component container.
package g8;

public interface v_2 {
    Object a(Class<?> type);
}
