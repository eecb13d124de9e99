// Stand-in for a renamed class of Firebase encoders, named by the library-internal branches of the app's
// dispatchers: an encoding failure.
package encoding;

public class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
