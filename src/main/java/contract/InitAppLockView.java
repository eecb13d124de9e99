package contract;

import java.util.ArrayList;
import java.util.HashSet;

import mvpview.BaseView;

/** The first-run app picker of the app lock. */
public interface InitAppLockView extends BaseView {
    void disableEnableButton();

    void onAppsLoaded(ArrayList apps, HashSet selectedPackage);
}
