package toggle;

public final class ToggleGroup {

    public interface OnToggleListener {
        void setEnabledState(boolean enabled);
    }
}
