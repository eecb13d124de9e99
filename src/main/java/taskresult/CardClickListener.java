package taskresult;

import android.view.View;

/**
 * Action of a task-result recommendation card (a tap on the card or on its button).
 */
public interface CardClickListener {
    void onClick(View view);
}
