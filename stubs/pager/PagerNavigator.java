package pager;

/**
 * Stand-in for MagicIndicator's navigator interface (a JitPack-only library, not served): the
 * object a MagicIndicator hosts.
 */
public interface PagerNavigator {
    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);
}
