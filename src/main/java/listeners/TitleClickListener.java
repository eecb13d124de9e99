package listeners;

import android.view.View;

import ora.lib.widget.activity.WidgetFunctionActivity;

/**
 * Title-bar click dispatcher: the case number picks the branch and the owner type it casts to.
 */
public final class TitleClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public TitleClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 3:
                // The add-widget screen's back button.
                ((WidgetFunctionActivity) target).finish();
                return;
            default:
                throw new IllegalStateException("Unknown case " + type);
        }
    }
}
