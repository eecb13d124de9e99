/*
 * View contract: show items for an int mode, toggle loading, supply Context.
 */
package app.oblebex.view;

import android.content.Context;

import java.util.List;

import mvpview.BaseView;

public interface NetworkView extends BaseView {
  void showItems(int mode, List items);

  void setLoading(boolean loading);

  Context getContext();
}
