// Stand-in for an obfuscated class of Firebase (A/B testing), named by the library-internal
// branches of the app's dispatchers: an A/B testing error.
package a8;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
