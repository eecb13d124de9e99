package guide;

import android.content.Context;
import android.view.View;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

/**
 * A tap on the tip dot: the dot goes and the guide it stands for opens again.
 */
public final class TipIndicatorClickListener implements View.OnClickListener {
    public final Context context;
    public final ActivityTracker.TipIndicatorListener listener;
    public final ActivityTracker.GuideTrigger trigger;

    public TipIndicatorClickListener(Context context, ActivityTracker.TipIndicatorListener listener, ActivityTracker.GuideTrigger trigger) {
        this.context = context;
        this.listener = listener;
        this.trigger = trigger;
    }

    @Override
    public void onClick(View v) {
        ActivityTracker.dismissTipIndicator(context);
        CommonGuideDialogActivity.startGuideByIndex(trigger.sayWhatIndex, context);
    }
}
