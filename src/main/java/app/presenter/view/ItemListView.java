/*
 * A view contract that supplies a Context and shows either a list of AppItems or an empty state.
 */
package app.presenter.view;

import android.content.Context;

import java.util.List;

import appinfo.AppItem;
import mvpview.BaseView;

public interface ItemListView extends BaseView {
    Context getContext();

    void showEmpty();

    void showItems(List<AppItem> list);
}
