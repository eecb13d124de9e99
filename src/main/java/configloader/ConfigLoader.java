package configloader;

public final class ConfigLoader {

    public interface Listener {
    }
}
