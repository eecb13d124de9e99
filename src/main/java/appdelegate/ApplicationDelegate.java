package appdelegate;

/**
 * A part of the app that starts with the main process, after the application's own setup.
 */
public interface ApplicationDelegate {
    void onApplicationCreate();
}
