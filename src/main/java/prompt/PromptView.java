package prompt;

public final class PromptView {

    public interface Listener {
    }
}
