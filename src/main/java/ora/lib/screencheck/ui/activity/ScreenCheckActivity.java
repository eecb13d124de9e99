/*
 * Full-screen screen-check activity. onCreate sets immersive system UI flags, builds a translucent
 * title bar with one palette button, shows the screen size in pixels and makes the main layer
 * visible at once. Three flags carry shared state: mainVisible; animating, which makes showMain a
 * no-op while a fade runs; and paletteShown, which makes back press hide the palette before
 * leaving. hidePalette and animated showMain fade a view and update the flags only when the fade
 * ends. finish makes a call keyed "I_ScreenCheck" before closing.
 */
package ora.lib.screencheck.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ads.MultiCallback;

import app.ui.callbacks.ViewClickHandler;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.d_2;
import com.welvelix.common.ui.view.TitleBar;

import utils.DeviceUtils;

import java.util.ArrayList;

import common.Logger;

import mvp.Presenter;

import ora.lib.screencheck.ui.view.PaletteView;

public class ScreenCheckActivity extends BaseActivity<Presenter> {

    public static final int defaultCode = 0;

    public View backgroundView;
    public View mainView;
    public PaletteView paletteView;

    /**
     * Starts true; the animated path of showMain sets it only after the fade ends.
     */
    public boolean mainVisible = true;
    public boolean animating = false;
    /**
     * Within this class only hidePalette's end callback clears it, and back press reads it.
     */
    public boolean paletteShown = false;

    public final void hidePalette() {
        // Set before the fade starts, so a showMain call during the fade returns without doing
        // anything.
        animating = true;
        // The palette is only faded to alpha 0, not removed or hidden, so it stays in the layout.
        paletteView.animate().alpha(0).setListener(new AnimatorListenerAdapter() {

            @Override
            public final void onAnimationEnd(Animator animator) {
                paletteShown = false;
                animating = false;
            }
        }).start();
    }

    public final void showMain(boolean animate) {
        // While any fade is running the call is dropped, including the status bar change below.
        if (animating) {
            return;
        }
        if (animate) {
            animating = true;
            mainView.animate().alpha(1).setListener(new AnimatorListenerAdapter() {

                @Override
                public final void onAnimationEnd(Animator animator) {
                    mainVisible = true;
                    animating = false;
                }
            }).start();
        } else {
            mainView.setAlpha(1);
            mainVisible = true;
        }
        // The status bar change below runs right away even on the animated path, before the fade
        // has finished.
        Logger logger = DeviceUtils.logger;
        // Show the status bar again
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public final void finish() {
        d_2.b().h(this, "I_ScreenCheck", null);
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        // With the palette showing, back only fades it out; once that fade ends, the next press
        // leaves through super.
        if (paletteShown) {
            hidePalette();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int flags;
        // Base immersive flags, plus the light status bar flag when it is set.
        int immersiveFlags = 3842;
        super.onCreate(bundle);
        setContentView(R.layout.activity_screen_check);
        Logger logger = DeviceUtils.logger;
        // Immersive full screen, keeping the light status and navigation bar flags
        int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        // Carries over the light status bar flag already on the decor view, so dark status icons
        // stay dark.
        if ((systemUiVisibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
            immersiveFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // The light navigation bar flag is carried over only from Android 8.0 on.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O || (systemUiVisibility & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) == 0)) {
            flags = immersiveFlags;
        } else {
            flags = immersiveFlags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        // Replaces the decor view's flags entirely with the combined set.
        getWindow().getDecorView().setSystemUiVisibility(flags);
        DeviceUtils.setFullScreen(this, true);
        DeviceUtils.applyFullScreenLayout(getWindow());
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        ArrayList<TitleBar.ButtonItem> arrayList = new ArrayList<>();
        // The single title bar button, with the palette icon and the bad point detection label.
        arrayList.add(new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_vector_palette), new TitleBar.TextRes(R.string.title_bad_point_detection), new MultiCallback(this, 17)));
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_screen_check);
        configure.setBackgroundColorRes(R.color.half_transparent_gray);
        int color = getResources().getColor(R.color.white, null);
        titleBar.titleColor = color;
        titleBar.iconColor = ContextCompat.getColor(titleBar.getContext(), R.color.white);
        titleBar.items = arrayList;
        configure.setBackClickListener(new com.facebook.login.d_2(this, 23));
        configure.apply();
        this.backgroundView = findViewById(R.id.v_background);
        this.backgroundView.setBackgroundColor(getColor(R.color.red));
        this.mainView = findViewById(R.id.v_main);
        this.paletteView = (PaletteView) findViewById(R.id.v_palette);
        paletteView.setListener(new androidx.core.view.a_2(this, 28));
        findViewById(R.id.v_mask).setOnClickListener(new ViewClickHandler(this, 18));
        TextView textView = (TextView) findViewById(R.id.tv_pixel);
        Point screenSize = DeviceUtils.getScreenSize(this);
        // Example: a 1080 by 2400 screen gives the how_many_pixels text formatted with 1080, then
        // " × ", then the same text formatted with 2400.
        textView.setText(getString(R.string.how_many_pixels, new Object[]{Integer.valueOf(screenSize.x)}) + " × " + getString(R.string.how_many_pixels, new Object[]{Integer.valueOf(screenSize.y)}));
        DeviceUtils.setSystemBarColor(getWindow(), getColor(R.color.half_transparent_gray));
        // There is no animation at start, so the main layer is opaque and mainVisible is true
        // right away, and animating stays false.
        showMain(false);
    }
}
