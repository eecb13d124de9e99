/*
 * Builds a tab with a saved-space figure and a vertical list of menu rows, and holds a
 * NativeAdPresenter across activations. onCreateView binds the views, and onViewCreated fills the
 * list through addMenuItem. onActive reads the stored saved-space total, animates it in, and
 * requests an ad handle if none is held. onDestroy releases that handle.
 */
package app.me;

import app.ads.MultiCallback;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import clean.master.battery.antivirus.ora.R;

import fragment.BaseFragment;

import java.util.Locale;

import locale.LocaleHelper;

import common.Logger;

import mvp.Presenter;

import state.AppState;

import checker.ProUserChecker;

public class MeFragment extends BaseFragment<Presenter> {

    public static final Logger LOG = Logger.create(MeFragment.class);

    public com.adtiny.core.AdsManager.NativeAdPresenter adHandle;
    public final com.facebook.login.d_2 itemClickListener = new com.facebook.login.d_2(this, 3);

    public LinearLayout listLayout;
    public TextView sizeNumberText;
    public TextView sizeUnitText;

    /**
     * Pair of display strings for a byte count, the number and its unit, as produced by
     * formatSize.
     */
    public static final class FormattedSize {
        public final String text;
        public final String unit;

        public FormattedSize(String text, String unit) {
            this.text = text;
            this.unit = unit;
        }
    }

    /**
     * Picks the largest power of 1024 not above size and prints one decimal in the app locale,
     * e.g. 1536 gives log 1 and prefix K, and 1536 / 1024 = 1.5, so "1.5" and "KB". Zero reads as
     * "0" and "KB", and other values below 1024 stay in plain bytes.
     */
    public static FormattedSize formatSize(long size) {
        if (size == 0) {
            return new FormattedSize("0", "KB");
        } else if (size < 1024) {
            return new FormattedSize(Long.toString(size), "B");
        } else {
            int log = (int) (Math.log(size) / Math.log(1024));
            // log is at least 1 here because size is at least 1024, so charAt(log - 1) starts the
            // prefixes at K.
            String pre = ("" + "KMGTPE".charAt(log - 1));
            Locale locale = LocaleHelper.getLocale();
            double d = (double) size / Math.pow(1024, log);
            String text = String.format(locale, "%.1f", d);
            String unit = String.format(locale, "%sB", pre);
            return new FormattedSize(text, unit);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        sizeNumberText = (TextView) view.findViewById(R.id.tv_saved_space_size_number);
        sizeUnitText = (TextView) view.findViewById(R.id.tv_saved_space_size_unit);
        listLayout = (LinearLayout) view.findViewById(R.id.ll_list);
        return view;
    }

    @Override
    public final void onDestroy() {
        // Released and nulled here; onActive only requests a handle while this field is null.
        if (adHandle != null) {
            adHandle.destroy();
            adHandle = null;
        }
        super.onDestroy();
    }

    public static final class MenuItemTag {
        public int position;
    }

    /**
     * Inflates one row without attaching it, then adds it to parentLayout, so rows appear in call
     * order. Every row shares itemClickListener and carries a MenuItemTag holding its position,
     * which is the only per-row data set on the view.
     */
    public final void addMenuItem(LayoutInflater inflater, LinearLayout parentLayout, int position, @DrawableRes int iconId, String text, boolean hideSeparator) {
        View itemView = inflater.inflate(R.layout.list_item_me_fragment, parentLayout, false);
        ImageView ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);

        if (hideSeparator) {
            itemView.findViewById(R.id.ll_separator).setVisibility(View.GONE);
        }

        ivIcon.setImageResource(iconId);
        tvTitle.setText(text);

        parentLayout.addView(itemView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        itemView.setLayoutParams(layoutParams);

        itemView.setOnClickListener(itemClickListener);

        MenuItemTag tag = new MenuItemTag();
        tag.position = position;
        itemView.setTag(tag);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        if (context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);

        // Positions skip values: the first row gets 0, settings 2, the like row 4, mail 5 and the
        // developer row 6, so positions 1 and 3 are never used.
        int count = 0;
        // Premium or remove ads
        if (ProUserChecker.isPro(context)) {
            String text = getString(R.string.my_premium);
            addMenuItem(inflater, listLayout, count, R.drawable.ic_vector_premium, text, false);
        } else {
            String text = getString(R.string.remove_ads);
            addMenuItem(inflater, listLayout, count, R.drawable.ic_vector_remove_ads, text, false);
        }
        count += 2;

        // Setting
        String text = getString(R.string.settings);
        addMenuItem(inflater, listLayout, count, R.drawable.ic_vector_setting, text, false);

        count += 2;

        // I Like
        text = getString(R.string.item_text_i_like_the_app, getString(R.string.app_name));
        addMenuItem(inflater, listLayout, count, R.drawable.ic_vector_like, text, false);

        count++;

        // Mail Us
        text = getString(R.string.mail_us);
        // Mail hides its separator unless developer mode adds another row after it; the developer
        // row always hides its own, so the last row never shows one.
        addMenuItem(inflater, listLayout, count, R.drawable.ic_vector_mail, text, !AppState.isDeveloperMode(context));
        count++;

        if (AppState.isDeveloperMode(context)) {
            addMenuItem(inflater, listLayout, count, R.drawable.ic_vector_bug, "Developer Console", true);

        }

    }

    @Override
    public final void onActive() {
        Context context = getContext();
        SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // A missing key reads as 0.
        long size = (sp == null) ? 0 : sp.getLong("saved_space_sum", 0);

        // The animator runs from 0 to 1 over one second with deceleration; the update listener
        // receives the fraction on each frame, and both listeners are given the saved total.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ExitClickListener(this, size));
        valueAnimator.addListener(new SavedSpaceAnimatorListener(this, size));
        valueAnimator.start();

        // Only requested while no handle is held, so repeated activations reuse the same one.
        if (adHandle == null) {
            adHandle = com.adtiny.core.d_2.b().e(new MultiCallback(this, 7));
        }
    }
}
