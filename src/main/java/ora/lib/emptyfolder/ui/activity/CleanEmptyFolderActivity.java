/*
 * Cleans the empty folders that an earlier screen found, then shows a completion state that leads
 * to a result page. onCreate either goes straight to the completion state, when the caller said
 * nothing needs cleaning, or reads the folder list from DataHolder and asks the presenter to clean
 * it. onCleanComplete counts up the cleaned number over four seconds, then stops the looping
 * cleaning animation and calls showResult. showResult builds resultInfo and plays the okay
 * animation, whose end shows the check image and posts a delayed step. showResultPage relies on
 * resultInfo and okayImageView, which are only set after this sequence.
 */
package ora.lib.emptyfolder.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.j_2;

import commonui.BaseCleanActivity;

import clean.master.battery.antivirus.ora.R;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.view.TitleBar;

import analytics.Analytics;

import common.Logger;

import java.util.List;

import tracking.TrackingEvent;

import ora.lib.emptyfolder.ui.presenter.CleanEmptyFolderPresenter;
import ora.lib.main.ui.view.OkayAnimView;

import mvp.PresenterBinding;

import emptyfolderanim.CountUpdateListener;

import holder.DataHolder;
import utils.DeviceUtils;

import emptyfoldercontract.CleanEmptyFolderPresenterContract;
import emptyfoldercontract.CleanEmptyFolderView;

import result.ScanResultSummary;

@PresenterBinding(CleanEmptyFolderPresenter.class)
public class CleanEmptyFolderActivity extends BaseCleanActivity<CleanEmptyFolderPresenterContract> implements CleanEmptyFolderView, OkayAnimView.OkayAnimViewListener
{
    public static final Logger LOG = new Logger("CleanEmptyFolderActivity");
    /**
     * Kept in a field so that onDestroy can detach and stop it.
     */
    public ValueAnimator countAnimator;
    public TextView cleanedCountText;
    public TextView titleText;
    public View resultView;
    public LottieAnimationView animationView;
    /**
     * Set by onCleanComplete and formatted into both messages by showResult(false).
     */
    public int cleanedCount;
    public View completeView;
    public OkayAnimView okayAnimView;
    public ImageView okayImageView;
    public final TrackingEvent trackingHelper = new TrackingEvent("N_TR_EmptyFolder");
    public ScanResultSummary resultInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_empty_folder);
        resultView = findViewById(R.id.v_result);
        cleanedCountText = findViewById(R.id.tv_cleaned_count);
        animationView = findViewById(R.id.lottie_animation);
        titleText = findViewById(R.id.tv_title);
        completeView = findViewById(R.id.v_complete);
        okayAnimView = (OkayAnimView)findViewById(R.id.okay_anim_view);
        if (okayAnimView != null)
        {
            okayAnimView.setmOkayAnimViewListener(this);
        }
        // On recreation the views are bound again, but cleaning is not restarted and the result is
        // not rebuilt.
        if (savedInstanceState != null)
        {
            return;
        }
        boolean needClean = this.getIntent().getBooleanExtra("no_need_to_clean_empty_folder",false);
        if (needClean) {
            showResult(true);
        } else {
            //noinspection unchecked
            List emptyFolders = (List) DataHolder.getInstance().get("empty_folder://empty_folders");
            (CleanEmptyFolderActivity.this.getPresenter()).startClean(emptyFolders);
        }
    }

    @Override
    public final void onDestroy()
    {
        // Listeners are removed before cancel(), because cancelling a ValueAnimator also fires
        // onAnimationEnd, which would run showResult on an activity that is going away.
        if (countAnimator != null)
        {
            countAnimator.removeAllUpdateListeners();
            countAnimator.removeAllListeners();
            countAnimator.cancel();
            countAnimator = null;
        }

        super.onDestroy();
    }

    @Override
    public final void showResultPage()
    {
        // okayImageView and resultInfo are non-null only after showResult and onOkayAnimEnd have
        // run.
        openResultPage(10, resultInfo, trackingHelper, okayImageView, 500);
    }

    @Override
    public final void onCleanComplete(final int cleanedCount)
    {
        LOG.debug("empty folders cleaned: " + cleanedCount);
        this.cleanedCount = cleanedCount;
        resultView.setVisibility(View.VISIBLE);

        // For 12 cleaned folders the value runs from 0 to 12 over 4000 ms, easing in and out. With
        // 0 folders it still lasts the full duration before ending.
        countAnimator = ValueAnimator.ofInt(0, cleanedCount);
        countAnimator.setDuration(4000);
        countAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        countAnimator.addUpdateListener(new CountUpdateListener(this, 0));
        countAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Stop the cleaning animation if it is still running
                if (animationView.isAnimating())
                {
                    animationView.cancelAnimation();
                }
                // Once the count-up ends, the exact final count is written out.
                cleanedCountText.setText(String.valueOf(cleanedCount));
                // false selects the messages that include cleanedCount.
                showResult(false);
            }
        });
        countAnimator.start();
        Analytics.getInstance().logEvent("clean_empty_folder", null);
    }

    public final void showResult(boolean isNeedClean)
    {
        // The cleaning animation and the count view give way to the completion view.
        animationView.setVisibility(View.GONE);
        resultView.setVisibility(View.INVISIBLE);
        completeView.setVisibility(View.VISIBLE);
        DeviceUtils.applyStatusBarStyle(getWindow());
        DeviceUtils.setStatusBarColor(getWindow(), getColor(R.color.colorPrimary));
        TitleBar.Configure config = (TitleBar.Configure)((TitleBar)findViewById(R.id.title_bar)).getConfigure();
        TitleBar titleBar = config.titleBar;
        // As an ARGB int, -1 is opaque white, applied to both the title and the icons.
        titleBar.titleColor = -1;
        titleBar.iconColor = -1;
        // The changed fields take effect only after apply().
        config.apply();
        // true gives the fixed all-cleaned texts. false formats the count, so 7 cleaned folders
        // gives both messages filled with 7.
        if (isNeedClean)
        {
            titleText.setText(R.string.text_msg_all_empty_folders_cleaned);
            resultInfo = (new ScanResultSummary(getString(R.string.title_empty_folder_cleaner), getString(R.string.text_msg_all_empty_folders_cleaned)));
        }
        else
        {
            titleText.setText(this.getString(R.string.text_msg_empty_folders_cleaned, Integer.valueOf(this.cleanedCount)));
            resultInfo = (new ScanResultSummary(this.getString(R.string.title_empty_folder_cleaner), getString(R.string.text_task_result_empty_folders_cleaned, Integer.valueOf(this.cleanedCount))));
        }
        okayAnimView.setVisibility(View.VISIBLE);
        // When it ends, onOkayAnimEnd runs through the listener registered in onCreate.
        okayAnimView.startAnimation();
    }

    @Override
    public final Context getContext()
    {
        return this;
    }

    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public final void showCleaningAnimation()
    {
        animationView.setImageAssetsFolder("lottie/empty_folder/clean_empty_folder/images");
        animationView.setAnimation("lottie/empty_folder/clean_empty_folder/data.json");
        // It loops until the count animator's end handler cancels it.
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.playAnimation();
    }

    @Override
    @NonNull
    public final String getInterstitialAdScene()
    {
        return "I_TR_EmptyFolder";
    }

    @Override
    public final void onOkayAnimEnd(OkayAnimView okayAnimView)
    {
        // The check image is looked up here, and showResultPage later hands it on.
        okayImageView = (ImageView) findViewById(R.id.iv_ok);
        okayImageView.setVisibility(View.VISIBLE);
        okayAnimView.setVisibility(View.INVISIBLE);
        // new Handler() binds to the current thread's looper, so the posted step runs on the main
        // thread 500 ms later.
        new Handler().postDelayed(new j_2(this, 16), 500);
    }
}
