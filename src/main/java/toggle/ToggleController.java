package toggle;

public abstract class ToggleController {
    public abstract void applyEnabled(boolean enabled);
}
