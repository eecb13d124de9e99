package navigation;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for MagicIndicator's CommonNavigatorAdapter (a JitPack-only library, not served):
 * tells the navigator how many tabs there are and builds each title and the indicator.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract View createIndicator(Context context);

    public abstract View createTitleView(int index, Context context);
}
