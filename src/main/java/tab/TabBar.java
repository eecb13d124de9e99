package tab;

/**
 * The bottom tab bar's entries.
 */
public final class TabBar {

    private TabBar() {
    }

    /**
     * What one tab shows: its title and its icon, with a second icon for the selected tab.
     */
    public interface TabItem {
        int getIconRes();

        String getTitle();

        int getHighlightIconRes();
    }
}
