package model;

/**
 * A row of the disguise lock list: a locked app, its label and whether it is disguised. The row
 * itself is the event sent when it is checked or unchecked.
 */
public final class DisguiseApp extends DisguiseEvent {
    public final String label;
    public boolean selected;

    public DisguiseApp(String packageName, String label, boolean selected) {
        super(packageName, selected);
        this.label = label;
        this.selected = selected;
    }
}
