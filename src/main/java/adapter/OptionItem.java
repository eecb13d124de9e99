package adapter;

/**
 * An option the apps tab offers in its prompt: 1 turns the lock on, 2 sets the security question.
 */
public final class OptionItem {
    public final int id;
    public final int textRes;

    public OptionItem(int id, int textRes) {
        this.id = id;
        this.textRes = textRes;
    }
}
