package mainpage;

import home.HomeFragment;

import ora.lib.main.ui.view.SideMessageView;

/**
 * The Home tab's side-message callback; its close button (sticky ClickDispatcher#21) hides the
 * message of this fragment.
 */
public final class MainSideMessageListener implements SideMessageView.SideMessageListener {
    public final HomeFragment fragment;

    public MainSideMessageListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
