package engine;

/**
 * One row of the engine-init screen: an icon, a title and the info shown once loading ends.
 */
public class InitEngineItem {
    public final int iconResId;
    public final String title;
    public String info;
    public boolean loading = true;

    public InitEngineItem(int iconResId, String title, String info) {
        this.iconResId = iconResId;
        this.title = title;
        this.info = info;
    }
}
