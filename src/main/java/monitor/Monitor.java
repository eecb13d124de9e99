package monitor;

public final class Monitor {

    public interface Listener {
    }
}
