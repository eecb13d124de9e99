/*
 * Checked exception for encoding failures, carrying no detail, a message, or an
 * UnsupportedEncodingException cause.
 */
package app.encode;

import java.io.UnsupportedEncodingException;

public final class EncodeException extends Exception {

    public EncodeException() {}

    public EncodeException(String message) {
        super(message);
    }

    public EncodeException(UnsupportedEncodingException cause) {
        super(cause);
    }
}
