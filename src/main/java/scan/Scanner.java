package scan;

public final class Scanner {

    public interface Listener {
    }
}
