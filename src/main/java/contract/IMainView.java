package contract;

import mvpview.BaseView;

/**
 * The main tab screen as its presenter sees it.
 */
public interface IMainView extends BaseView {
}
