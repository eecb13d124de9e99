package common;

/**
 * Reports exceptions that the app catches but wants to hear about: each one is logged and handed
 * to the callback that the application installs at start-up, if any.
 */
public class ErrorReporter {

    public static final Logger logger = Logger.create(ErrorReporter.class);

    private static volatile ErrorReporter instance;

    public Callback callback;

    public interface Callback {

        void report(Throwable throwable);
    }

    public static ErrorReporter getInstance() {
        if (instance == null) {
            synchronized (ErrorReporter.class) {
                if (instance == null) {
                    instance = new ErrorReporter();
                }
            }
        }
        return instance;
    }

    public void report(Throwable throwable) {
        logger.error("Report exception", throwable);
        Callback current = callback;
        if (current != null) {
            current.report(throwable);
        }
    }
}
