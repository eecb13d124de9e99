/*
 * Main notification-clean screen. It lists junk notifications from a cursor, attaches an item
 * touch helper to the list and offers a clean-all button that ends in an okay animation and a
 * result page. The presenter delivers data through setListener. Clean-all asks the presenter to
 * clean and slides the button area away, and hideProgress, onOkayAnimEnd and resetList continue
 * the sequence through delayed handler posts. If system access or the manager's enabled flag is
 * missing at creation, NotificationCleanGuideActivity is started with request 101. A
 * remind_open_success extra, read on first launch and in onNewIntent, sets a preference that makes
 * the list show an open-success entry.
 */
package ora.lib.notificationclean.ui.activity;

import adapter.JunkNotificationAdapter;
import adapter.JunkNotificationTouchCallback;

import anim.CleanItemAnimator;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import mvp.PresenterBinding;

import callback.ActivityCallback;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import checker.NotificationCleanChecker;

import ora.lib.notificationclean.ui.contract.NotificationCleanMainView;
import ora.lib.notificationclean.ui.contract.NotificationCleanMainContract;

import data.JunkNotificationCursor;

import app.ads.CallbackAdapter;

import java.util.ArrayList;

import app.ui.sticky.ClickDispatcher;

import common.Logger;

import manager.NotificationCleanManager;

import ora.lib.main.ui.view.OkayAnimView;
import ora.lib.notificationclean.ui.presenter.NotificationCleanMainPresenter;

import result.ScanResultSummary;

import app.perf.dispatch.DispatchRunnable;

import tracking.TrackingEvent;

import ui.BaseResultActivity;

@PresenterBinding(NotificationCleanMainPresenter.class)
public class NotificationCleanMainActivity extends BaseResultActivity<NotificationCleanMainContract> implements NotificationCleanMainView, OkayAnimView.OkayAnimViewListener, ActivityCallback {
    public static final Logger LOGGER = new Logger("NotificationCleanMainActivity");
    public JunkNotificationAdapter adapter;
    public Button cleanAllButton;
    public LinearLayout cleanResultLayout;
    public TextView cleanResultText;
    public Handler handler;
    public int itemCountBeforeClean;
    public OkayAnimView okayAnimView;
    public ImageView okayIcon;
    public ThinkRecyclerView recyclerView;
    public ScanResultSummary transitionHelper;
    public final TrackingEvent tracker = new TrackingEvent("N_TR_NotificationClean");
    /**
     * This field and itemCountBeforeClean both receive the adapter's item count when hideProgress
     * starts the finishing sequence.
     */
    public int startItemCount = 0;
    /**
     * While true, onBackPressed swallows back presses.
     */
    public boolean isCleaning = false;
    public int phase0 = 0;
    public final JunkNotificationAdapter.Listener adapterListener = new JunkNotificationAdapter.Listener() {
    };
    public final View.OnClickListener cleanAllClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (view.getId() == R.id.btn_clean_all) {
                // The clean item animator replaces the default one, and the empty view is unbound,
                // so the empty placeholder is not swapped in while items are being removed.
                NotificationCleanMainActivity.this.recyclerView.setItemAnimator(new CleanItemAnimator());
                NotificationCleanMainActivity notificationCleanMainActivity = NotificationCleanMainActivity.this;
                notificationCleanMainActivity.recyclerView.setEmptyView(null);
                SharedPreferences sharedPreferences = NotificationCleanMainActivity.this.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
                // The extra step is posted 200 ms later only when the open-success flag is stored.
                // Missing preferences read as false.
                if (sharedPreferences == null ? false : sharedPreferences.getBoolean("show_open_success_in_list", false)) {
                    NotificationCleanMainActivity.this.handler.postDelayed(new DispatchRunnable(NotificationCleanMainActivity.this, 14), 200L);
                }
                NotificationCleanMainActivity.this.getPresenter().cleanJunkNotifications();
                View buttonArea = NotificationCleanMainActivity.this.findViewById(R.id.v_clean_all_button_area);
                // The button area slides down by its own height over 500 ms. For example, a 180 px
                // area moves from translationY 0 to 180.
                ObjectAnimator animator = ObjectAnimator.ofFloat(buttonArea, View.TRANSLATION_Y, 0.0f, buttonArea.getHeight());
                animator.setDuration(500L);
                animator.start();
            }
        }
    };

    public final void handleRemindIntent(Intent intent) {
        // Only an intent carrying remind_open_success=true sets the flag. A null intent or a
        // missing extra leaves the stored value unchanged.
        if (intent == null || !intent.getBooleanExtra("remind_open_success", false)) {
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putBoolean("show_open_success_in_list", true);
            editor.apply();
        }
    }

    @Override
    public final void onOkayAnimEnd(OkayAnimView okayAnimView) {
        // The check icon takes the animation's place while its layout space is kept.
        okayAnimView.setVisibility(View.INVISIBLE);
        this.okayIcon.setVisibility(View.VISIBLE);
        // The check icon stays on screen for 500 ms before the next step runs.
        new Handler().postDelayed(new j_2(this, 24), 500L);
    }

    @Override
    public final void showProgress() {
        getPresenter().showResult();
    }

    @Override
    public final void hideProgress() {
        // Scrolls back to the top and disables interaction so the list stays still. It then
        // records the current item count and continues the sequence 300 ms later.
        this.recyclerView.smoothScrollToPosition(0);
        this.recyclerView.setIsInteractive(false);
        this.itemCountBeforeClean = this.adapter.getItemCount();
        this.startItemCount = this.adapter.getItemCount();
        this.phase0 = 1;
        this.handler.postDelayed(new androidx.constraintlayout.helper.widget.a_2(this, 25), 300L);
    }

    @Override
    public final String getAdPlacementName() {
        return "I_TR_NotificationClean";
    }

    @Override
    public final void playCleanResult() {
        showResultPage(4, this.transitionHelper, this.tracker, this.okayIcon, 500);
    }

    public final void resetList() {
        JunkNotificationAdapter junkAdapter = this.adapter;
        // Resets the cleaned counter and drops the cursor, so the adapter reports no items until
        // new data arrives. The follow-up step runs 500 ms later.
        junkAdapter.cleanedCount = 0;
        junkAdapter.setCursor(null);
        this.adapter.notifyDataSetChanged();
        this.handler.postDelayed(new androidx.activity.a_2(this, 19), 500L);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 101 is the guide started in onCreate. The guide returns RESULT_OK from its
        // close button and from back, so leaving it that way also closes this screen.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        if (this.isCleaning) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean_main);
        ArrayList<TitleBar.ButtonItem> arrayList = new ArrayList<>();
        arrayList.add(new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_vector_notification_clean_setting), new TitleBar.TextRes(R.string.settings), new CallbackAdapter(this, 20)));
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_notification_clean);
        configure.setBackClickListener(new ClickDispatcher(this, 25));
        titleBar.items = arrayList;
        configure.apply();
        ThinkRecyclerView thinkRecyclerView = (ThinkRecyclerView) findViewById(R.id.rv_junk_notifications);
        this.recyclerView = thinkRecyclerView;
        thinkRecyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        JunkNotificationAdapter junkAdapter = new JunkNotificationAdapter(this);
        this.adapter = junkAdapter;
        junkAdapter.listener = this.adapterListener;
        this.recyclerView.setAdapter(junkAdapter);
        this.recyclerView.bindEmptyView(findViewById(R.id.rl_empty_view), this.adapter);
        this.cleanResultLayout = (LinearLayout) findViewById(R.id.ll_clean_result);
        this.cleanResultText = (TextView) findViewById(R.id.tv_clean_result);
        this.okayAnimView = (OkayAnimView) findViewById(R.id.okay_anim_view);
        this.okayIcon = (ImageView) findViewById(R.id.iv_ok);
        OkayAnimView okayAnimView = this.okayAnimView;
        if (okayAnimView != null) {
            okayAnimView.setmOkayAnimViewListener(this);
        }
        new ItemTouchHelper(new JunkNotificationTouchCallback(this.adapter)).attachToRecyclerView(this.recyclerView);
        Button button = (Button) findViewById(R.id.btn_clean_all);
        this.cleanAllButton = button;
        button.setOnClickListener(this.cleanAllClickListener);
        this.handler = new Handler(Looper.getMainLooper());
        // The guide opens if either check fails. For example, access granted at system level but
        // the manager flag off still opens the guide.
        if (!NotificationCleanChecker.isNotificationCleanEnabled(this) || !NotificationCleanManager.getInstance(this).isEnabled()) {
            startActivityForResult(new Intent(this, NotificationCleanGuideActivity.class), 101);
        }
        // This covers the intent the activity was created with. onNewIntent covers intents
        // delivered later to the same instance.
        handleRemindIntent(getIntent());
    }

    @Override
    public final void onDestroy() {
        JunkNotificationAdapter junkAdapter = this.adapter;
        if (junkAdapter != null) {
            // Detaching the cursor lets the adapter release its data before the activity is
            // destroyed.
            junkAdapter.setCursor(null);
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleRemindIntent(intent);
    }

    @Override
    public final void setListener(JunkNotificationCursor junkNotifications) {
        // When the manager is disabled, the list is cleared and the open-success entry hidden,
        // whatever the delivered cursor holds.
        if (NotificationCleanManager.getInstance(this).isEnabled()) {
            LOGGER.info("=> showJunkNotifications with list size: " + junkNotifications.getCount());
            SharedPreferences sharedPreferences = getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
            // The open-success entry is only switched on here, never off, so once shown it stays
            // until the manager is disabled.
            if (sharedPreferences == null ? false : sharedPreferences.getBoolean("show_open_success_in_list", false)) {
                this.adapter.setShowOpenSuccess(true);
            }
            this.adapter.setCursor(junkNotifications);
            this.adapter.notifyDataSetChanged();
            // Clean-all is hidden when there is nothing to clean.
            if (this.adapter.isEmpty()) {
                this.cleanAllButton.setVisibility(View.GONE);
            } else {
                this.cleanAllButton.setVisibility(View.VISIBLE);
            }
        } else {
            this.adapter.setCursor(null);
            this.adapter.setShowOpenSuccess(false);
            this.adapter.notifyDataSetChanged();
        }
    }
}
