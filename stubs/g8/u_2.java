// Stand-in for an obfuscated class of Firebase (components), named by the library-internal
// branches of the app's dispatchers: a qualified component key.
package g8;

public class u_2 {
    public final Class<?> a;

    public u_2(Class<?> type) {
        this.a = type;
    }
}
