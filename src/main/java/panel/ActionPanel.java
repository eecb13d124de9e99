package panel;

public abstract class ActionPanel {
    public abstract void performAction(int action);
}
