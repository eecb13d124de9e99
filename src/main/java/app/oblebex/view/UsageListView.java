/*
 * View contract that shows UsageItem lists, toggles loading and supplies its Context.
 */
package app.oblebex.view;

import android.content.Context;

import java.util.List;

import listitems.UsageItem;

import mvpview.BaseView;

public interface UsageListView extends BaseView {
  void showUsages(List<UsageItem> usages);

  void setLoading(boolean loading);

  Context getContext();
}
