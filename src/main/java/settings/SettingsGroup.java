package settings;

public final class SettingsGroup {

    public interface ItemClickListener {
    }
}
