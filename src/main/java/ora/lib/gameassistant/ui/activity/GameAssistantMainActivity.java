/*
 * Main game-assistant screen: it shows the user's games loaded by a GameAssistantMainPresenter,
 * with an empty view when there are none, and title actions to create a shortcut or to open
 * RemoveGameActivity. Tapping a game opens GameAssistantAnimActivity with the GameApp as a parcel
 * extra, and a long press shows RemoveGameDialog for that game. State lives in the
 * "game_assistant" shared preferences: opening the screen marks it as opened and clears the
 * new-games reminder, and a back press may first show SuggestCreateShortcutDialog. Games reload on
 * every onStart and through reloadGames. An ad presenter kept in bannerAd is created in onCreate
 * and destroyed in onDestroy.
 */
package ora.lib.gameassistant.ui.activity;

import app.ads.CallbackAdapter;
import app.ads.DispatchListener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import callback.ActivityCallback;

import base.BaseActivity;

import app.ui.callbacks2.NonScrollLinearLayoutManager;
import app.ui.callbacks2.ResizeTouchListener;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.d_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import dl.GameListAdapter;

import el.GameAssistantMainPresenterContract;
import el.GameAssistantMainViewContract;

import common.Logger;

import app.click.ViewClickListener;

import java.util.ArrayList;
import java.util.HashSet;

import app.ui.actions.ReminderClickListener;

import ora.lib.gameassistant.model.GameApp;
import ora.lib.gameassistant.ui.presenter.GameAssistantMainPresenter;

import mvp.PresenterBinding;

import jump.ExternalJumpChecker;

import app.ui.listener.DialogButtonClickListener;
import app.ui.listener.ViewClickListener.*;

@PresenterBinding(value = GameAssistantMainPresenter.class)
public class GameAssistantMainActivity extends BaseActivity<GameAssistantMainPresenterContract> implements GameAssistantMainViewContract, ActivityCallback {
    public static final Logger LOG = new Logger("GameAssistantMainActivity");
    public final GameListAdapter.Listener listener = new GameListAdapter.Listener() {
        @Override
        public void onGameClicked(GameApp app) {
            if (app == null) {
                return;
            }

            Context context = GameAssistantMainActivity.this;
            Intent intent = new Intent(GameAssistantMainActivity.this, GameAssistantAnimActivity.class);
            // With SINGLE_TOP, a repeat tap while the animation screen is on top reuses that
            // instance, which then restarts through its onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("start_game_app", app);
            context.startActivity(intent);
        }

        @Override
        public void onGameLongClicked(GameApp app, int position) {
            Bundle args = new Bundle();
            // The app travels as a Parcelable under "key_file_info"; RemoveGameDialog reads it
            // back to set its title.
            args.putParcelable("key_file_info", app);
            args.putInt("key_adapter_position", position);
            RemoveGameDialog dialog = new RemoveGameDialog();
            dialog.setArguments(args);
            dialog.showSafely(GameAssistantMainActivity.this, "RemoveGameDialogFragment");
        }
    };
    public GameListAdapter adapter;
    public View emptyView;
    public com.adtiny.core.AdsManager.NativeAdPresenter bannerAd;

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showGames(ArrayList<GameApp> gameApps) {
        // The empty view follows the list size; the adapter gets the list in both cases, including
        // an empty one.
        if (gameApps.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.games = gameApps;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onBackPressed() {
        // The result is inverted: showShortcutDialogIfNeeded returns false once it has shown the
        // dialog, and the back press stops here; true lets the normal back go ahead.
        if (!showShortcutDialogIfNeeded()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_assistant_main);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        ArrayList<TitleBar.ButtonItem> titleActions = new ArrayList<>();
        // Each title action pairs a text resource with its click handler; the shortcut action goes
        // through DispatchListener with code 19.
        TitleBar.ButtonItem createShortcut = new TitleBar.ButtonItem(new TitleBar.IconRes(), new TitleBar.TextRes(R.string.desc_create_game_shortcut), new DispatchListener(this, 19));
        titleActions.add(createShortcut);
        titleActions.add(new TitleBar.ButtonItem(new TitleBar.IconRes(), new TitleBar.TextRes(R.string.title_remove_games),
                () -> startActivity(new Intent(this, RemoveGameActivity.class))));
        configure.setTitle(R.string.title_game_boost);
        // The items are set on the title bar before apply, and showActions is enabled so that they
        // appear.
        titleBar.items = titleActions;
        configure.setShowActions(true);
        configure.setBackClickListener(new ReminderClickListener(this, 16));
        configure.apply();

        View addGames = this.findViewById(R.id.rl_add_game);
        addGames.setOnTouchListener(new ResizeTouchListener(0));
        addGames.setOnClickListener(new ViewClickListener(this, 13));

        RecyclerView rvGames = (RecyclerView) this.findViewById(R.id.rv_games);
        rvGames.setLayoutManager(new NonScrollLinearLayoutManager(this));
        this.adapter = new GameListAdapter(this);
        this.adapter.listener = this.listener;
        rvGames.setAdapter(adapter);

        this.emptyView = findViewById(R.id.ll_emptyView);

        // Records in the "game_assistant" preferences that this screen has been opened.
        setHashOpenedGameAssistant();

        // Only writes should_remind_new_games = false, so visiting this screen clears any pending
        // reminder.
        checkNeedScanNewGames();

        getIntent();
        Logger jumpLogger = ExternalJumpChecker.LOG;

        bannerAd = d_2.b().e(new CallbackAdapter(this, 18));
    }

    @Override
    public final void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        getPresenter().loadGames();

        getIntent();
        Logger jumpLogger = ExternalJumpChecker.LOG;

        // When d_2.b().c() returns true, the "I_GameAssistant" ad call runs on each start.
        if (d_2.b().c()) {
            d_2.b().h(this, "I_GameAssistant", null);
        }
    }

    private void setHashOpenedGameAssistant() {
        SharedPreferences.Editor editor;
        // If no preferences object comes back, no editor exists and the flag is not written.
        SharedPreferences pref = getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
        if (pref == null) {
            editor = null;
        } else {
            editor = pref.edit();
        }
        if (editor != null) {
            editor.putBoolean("has_opened_game_assistant", true);
            editor.apply();
        }
    }

    private void checkNeedScanNewGames() {
        SharedPreferences.Editor editor;
        SharedPreferences pref = getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
        if (pref == null) {
            editor = null;
        } else {
            editor = pref.edit();
        }

        if (editor != null) {
            editor.putBoolean("should_remind_new_games", false);
            editor.apply();
        }
    }

    public final boolean showShortcutDialogIfNeeded() {
        SharedPreferences pref = getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
        // A missing key defaults to true, and a null preferences object also counts as true, so
        // the suggestion keeps appearing until should_create_game_shortcut is stored as false.
        boolean shouldCreateShortcut = pref == null || pref.getBoolean("should_create_game_shortcut", true);
        if (shouldCreateShortcut) {
            // The suggestion needs at least one game; with a null or empty list the method returns
            // true and back goes ahead.
            if ((this.adapter.games == null ? 0 : this.adapter.games.size()) > 0) {
                int flags = SuggestCreateShortcutDialog.FLAGS;
                Bundle args = new Bundle();
                // Read by the dialog into its cancelFinish field.
                args.putBoolean("shud_cancel_finish", true);
                SuggestCreateShortcutDialog suggestCreateGameShortcutDialog = new SuggestCreateShortcutDialog();
                suggestCreateGameShortcutDialog.setArguments(args);
                suggestCreateGameShortcutDialog.showSafely(this, "SuggestCreateGameShortcutDialogFragment");
                // false tells onBackPressed that the back press was used to show the dialog.
                return false;
            }
        }
        return true;
    }

    @Override
    public final void reloadGames() {
        getPresenter().loadGames();
    }

    /**
     * Untitled dialog built from a custom layout with create and cancel buttons, each given its
     * own click listener. cancelFinish holds the "shud_cancel_finish" argument.
     */
    public static class SuggestCreateShortcutDialog extends ThinkDialogFragment<GameAssistantMainActivity> {
        public static final int FLAGS = 0;
        public boolean cancelFinish;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = this.getArguments();
            if (args != null) {
                // Defaults to false when the key is absent; with no arguments at all the field
                // keeps its false default.
                cancelFinish = args.getBoolean("shud_cancel_finish", false);
            }
            View customView = View.inflate(getContext(), R.layout.dialog_suggest_create_game_assistant_shortcut, null);

            Button create = customView.findViewById(R.id.btn_create);
            Button cancel = customView.findViewById(R.id.btn_cancel);
            cancel.setOnClickListener(new app.ui.listener.ViewClickListener(this, 13));
            create.setOnClickListener(new com.facebook.login.d_2(this, 13));
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            // 8 is View.GONE, which hides the builder's title.
            builder.titleVisibility = 8;
            builder.customView = customView;
            return builder.create();
        }

    }

    /**
     * Confirmation dialog titled with the game's label. It keeps the game in app and in a
     * one-element selectedApps set, and the positive button is handled by
     * DialogButtonClickListener.
     */
    public static final class RemoveGameDialog extends ThinkDialogFragment<GameAssistantMainActivity> {
        public static final int DEFAULT_POSITION = 0;
        public GameApp app;
        public HashSet selectedApps;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                this.app = bundle.getParcelable("key_file_info");
                bundle.getInt("key_adapter_position");
                this.selectedApps = new HashSet();
                this.selectedApps.add(app);
            }

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(this.getActivity());
            // On first use getLabel may query PackageManager, and it returns null when the lookup
            // fails.
            builder.title = app.getLabel(getContext());
            builder.setMessage(R.string.text_game_removal_confirm);
            builder.setPositiveButton(R.string.confirm, new DialogButtonClickListener(this, 8));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();
            Context context = this.getContext();
            // A detached fragment has no context, so restyling is skipped.
            if (context == null) {
                return;
            }
            // DialogFragment shows its dialog in super.onStart, and AlertDialog buttons exist only
            // after show, so the negative button is recoloured here rather than in onCreateDialog.
            Button negativeButton = (Button) ((AlertDialog) this.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
        }
    }
}
