package actions;

public final class ActionPanel {

    public interface Listener {
    }
}
