package contract;

import mvpview.BaseView;

/** The "add apps" screen of the app lock. */
public interface AddAppLockView extends BaseView {
}
