/*
 * Shows the manual steps for adding a widget. It sets the title and back listener, then loads two
 * guide images through the image loader into anonymous 400 by 400 targets. Each target finds its
 * ImageView when the drawable arrives and sets it there.
 */
package ora.lib.widget.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import app.ui.actions.ClickDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.bumptech.glide.RequestBuilder;
import com.welvelix.common.ui.view.TitleBar;



import imageloader.ImageLoader;

import mvp.Presenter;

import imageloader.SizedTarget;

public class WidgetManualGuideActivity extends BaseActivity<Presenter> {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_widget_manually_add);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_manually_add_widget);
        configure.setBackClickListener(new ClickDispatcher(this, 20));
        configure.apply();


        RequestBuilder<Drawable> builder1 = ImageLoader.with(this).load(R.drawable.img_guide_widget_step_1);
        // The target size of 400 by 400 is the size the loader is asked to deliver, whatever size
        // the ImageView has.
        builder1.into(new SizedTarget<Drawable>(400, 400) {
            @Override
            public final void onResourceReady(@NonNull Object resource) {
                // The ImageView is looked up when the resource is ready rather than captured
                // earlier, which works because the layout was set above.
                ImageView imageView = WidgetManualGuideActivity.this.findViewById(R.id.iv_guide_step_1);
                imageView.setImageDrawable((Drawable) resource);
            }

            @Override
            public final void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        RequestBuilder<Drawable> builder2 = ImageLoader.with(this).load(R.drawable.img_guide_widget_step_2);
        // Same loading as step 1, for the second guide image and its own ImageView.
        builder2.into(new SizedTarget<Drawable>(400, 400) {
            @Override
            public final void onResourceReady(@NonNull Object resource) {
                ImageView imageView = WidgetManualGuideActivity.this.findViewById(R.id.iv_guide_step_2);
                imageView.setImageDrawable((Drawable) resource);
            }

            @Override
            public final void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }
}
