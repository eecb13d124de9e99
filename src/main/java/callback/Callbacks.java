package callback;

public final class Callbacks {

    public interface Listener {
    }
}
