/*
 * Base for checked exceptions that skip stack capture, because fillInStackTrace returns null
 * instead of recording frames.
 */
package app.encode;

public abstract class BaseNoStackException extends Exception {

    public static final boolean isTestEnvironment = System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    // Stack traces are never captured.
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
