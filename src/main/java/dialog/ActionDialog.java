package dialog;

public final class ActionDialog {

    public interface Listener {
    }
}
