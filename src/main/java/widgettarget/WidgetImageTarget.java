package widgettarget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import clean.master.battery.antivirus.ora.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ora.lib.widget.activity.WidgetFunctionActivity;

/**
 * Puts the loaded widget preview into the add-widget screen's image, looked up on delivery.
 */
public final class WidgetImageTarget extends CustomTarget<Drawable> {
    private final WidgetFunctionActivity activity;

    public WidgetImageTarget(WidgetFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        ((ImageView) activity.findViewById(R.id.iv_widget)).setImageDrawable(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        ((ImageView) activity.findViewById(R.id.iv_widget)).setImageDrawable(placeholder);
    }
}
