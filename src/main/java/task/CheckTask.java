package task;

public final class CheckTask {

    public interface Callback {
    }
}
