/*
 * View contract that shows TaskItem lists, toggles loading and supplies its Context.
 */
package app.oblebex.view;

import android.content.Context;

import java.util.List;

import listitems.TaskItem;

import mvpview.BaseView;

public interface TaskListView extends BaseView {
  void showTasks(List<TaskItem> tasks);

  void setLoading(boolean loading);

  Context getContext();
}
