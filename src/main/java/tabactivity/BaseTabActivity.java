package tabactivity;

import android.os.Bundle;

import base.BaseActivity;

import tabs.TabActivityDelegate;

/**
 * A screen of tabs: when getTabDescriptor gives a TabConfig, its layout is set and its tabs are
 * built by a TabActivityDelegate.
 */
public abstract class BaseTabActivity<P> extends BaseActivity<P> {
    public TabActivityDelegate tabActivityDelegate;

    /**
     * The tab screen's description, or null for a screen without tabs.
     */
    public TabActivityDelegate.TabConfig getTabDescriptor() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabActivityDelegate.TabConfig tabConfig = getTabDescriptor();
        if (tabConfig != null) {
            setContentView(tabConfig.getLayoutResId());
            tabActivityDelegate = new TabActivityDelegate(this, tabConfig);
            tabActivityDelegate.setup();
        }
    }
}
