package api;

/**
 * Stand-in for the licence server client's error (no licence server can be reached here).
 */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
