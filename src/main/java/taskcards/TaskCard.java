package taskcards;

import taskresult.CardClickListener;

/**
 * A recommendation card: icon, title, description, an optional progress bar and an action button.
 */
public final class TaskCard extends TaskResultItem {
    public int iconResId;
    public String title;
    public String description;
    public String buttonText;
    public CardClickListener onButtonClickListener;
    public boolean showProgress;
    public int progress;
    public int progressColor;
    public int progressBackgroundColor;
    public int backgroundColor;
}
