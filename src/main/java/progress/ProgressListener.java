package progress;

/**
 * Told when the user cancels a progress dialog, with the tag of the work it shows.
 */
public interface ProgressListener {
    void onCancel(String tag);
}
