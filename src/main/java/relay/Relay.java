package relay;

public final class Relay {

    public interface Listener {
        void forwardToOuter();
    }
}
