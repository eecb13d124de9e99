package taskcards;

import taskresult.CardClickListener;

/**
 * One row of the task-result page. Priority 1 cards are picked before the others;
 * onClickListener is the row's tap action.
 */
public abstract class TaskResultItem {
    public int priority;
    public CardClickListener onClickListener;
}
