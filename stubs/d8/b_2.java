// Stand-in for an obfuscated class of Firebase (analytics connector), named by the library-internal
// branches of the app's dispatchers: a listener registration handle.
package d8;

public interface b_2 {
    void a();
}
