package view;

/**
 * The permission manager's main screen as its apps tab sees it: the search title is set up
 * while that tab shows and cleared when it leaves.
 */
public interface PermissionManagerMainView {
    void setupSearchTitle();

    void clearSearchMode();
}
