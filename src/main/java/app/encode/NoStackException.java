/*
 * Shared single instance of a stack-free exception, given an empty stack trace at class load.
 */
package app.encode;

public final class NoStackException extends BaseNoStackException {

    public static final NoStackException INSTANCE;
    static {
        INSTANCE = new NoStackException();
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }
}
