package result;

/**
 * What the task-result page shows on top: the feature's title and the outcome message.
 */
public final class ScanResultSummary {
    public final String title;
    public final String message;

    public ScanResultSummary(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
