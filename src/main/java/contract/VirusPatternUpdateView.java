package contract;

import mvpview.BaseView;

/** The virus pattern update screen. */
public interface VirusPatternUpdateView extends BaseView {
    void showUpdating();

    void onNoNeedToUpdate();

    void showUpdateComplete();

    void showUpdateFailed();

    String getPageName();

    void initView();
}
