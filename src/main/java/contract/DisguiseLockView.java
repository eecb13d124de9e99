package contract;

import java.util.List;

import mvpview.BaseView;

/** The disguise lock screen: the locked apps with their disguise check. */
public interface DisguiseLockView extends BaseView {
    void showDisguiseApps(List<model.DisguiseApp> memberApps);

    void updateDisguiseApps(List<model.DisguiseApp> memberApps);

    void onAppChecked(model.DisguiseApp appInfo);

    void onAppUnchecked(model.DisguiseApp appInfo);

    /** The loaded list, as the dispatchers name it. */
    @SuppressWarnings("unchecked")
    default void showList(List list) {
        updateDisguiseApps(list);
    }
}
