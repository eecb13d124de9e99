package dialogs;

public final class ProgressDialogHelper {

    public interface Listener {
    }
}
