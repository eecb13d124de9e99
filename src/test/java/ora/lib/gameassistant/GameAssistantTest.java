package ora.lib.gameassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import gamecore.GameAssistantController;

import java.util.ArrayList;

import ora.lib.applock.AppLockPinTest;
import ora.lib.gameassistant.model.GameApp;
import ora.lib.gameassistant.ui.activity.AddGameActivity;
import ora.lib.gameassistant.ui.activity.GameAssistantAnimActivity;
import ora.lib.gameassistant.ui.activity.GameAssistantMainActivity;
import ora.lib.gameassistant.ui.activity.RemoveGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** Game boost: add an installed game, launch it through the boost screen, remove games. */
@RunWith(RobolectricTestRunner.class)
public class GameAssistantTest {
    private static final String CHESS = "com.example.chess";
    private static final String CARDS = "com.example.cards";
    private Application app;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        for (String name : new String[]{"gamecore.GameAssistantController", "browser.history.GameAssistantDatabase"}) {
            java.lang.reflect.Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        AppLockPinTest.installApp(app, CHESS, "Chess");
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(position);
    }

    @Test
    public void anAddedGameIsListedAndLaunchedAfterTheBoost() throws Exception {
        GameAssistantMainActivity main = Robolectric.buildActivity(GameAssistantMainActivity.class).setup().get();
        AppLockPinTest.waitFor("empty list shown", () -> main.emptyView.getVisibility() == View.VISIBLE);
        // With no game yet, back leaves at once.
        main.onBackPressed();
        assertTrue(main.isFinishing());

        main.findViewById(R.id.rl_add_game).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(AddGameActivity.class.getName(), add.getComponent().getClassName());
        AddGameActivity adding = Robolectric.buildActivity(AddGameActivity.class, add).setup().get();
        AppLockPinTest.waitFor("apps listed", () -> adding.adapter.getItemCount() == 1);
        row(adding.findViewById(R.id.rv_apps), 0).findViewById(R.id.btn_add).performClick();
        assertEquals(0, adding.adapter.getItemCount());
        assertEquals(CHESS, GameAssistantController.getInstance(app).getGames().get(0).packageName);

        GameAssistantMainActivity again = Robolectric.buildActivity(GameAssistantMainActivity.class).setup().get();
        AppLockPinTest.waitFor("game listed", () -> again.adapter.getItemCount() == 1);
        assertEquals(View.GONE, again.emptyView.getVisibility());
        row(again.findViewById(R.id.rv_games), 0).performClick();
        Intent boost = shadowOf(again).getNextStartedActivity();
        GameApp game = boost.getParcelableExtra("start_game_app");
        assertEquals(CHESS, game.packageName);
        // With a game listed, back first suggests a home-screen shortcut.
        again.onBackPressed();
        assertFalse(again.isFinishing());

        GameAssistantAnimActivity anim = Robolectric.buildActivity(GameAssistantAnimActivity.class, boost).setup().get();
        AppLockPinTest.waitFor("game launched", () -> shadowOf(anim).peekNextStartedActivity() != null);
        Intent launched = shadowOf(anim).getNextStartedActivity();
        assertNotNull(launched.getComponent());
        assertEquals(CHESS, launched.getComponent().getPackageName());
        assertTrue(anim.guarded);
    }

    @Test
    public void aGameIsRemovedFromItsRowAndFromTheRemoveGamesScreen() throws Exception {
        AppLockPinTest.installApp(app, CARDS, "Cards");
        GameAssistantController games = GameAssistantController.getInstance(app);
        games.addGame(new GameApp(CHESS, CHESS + ".Main"));
        games.addGame(new GameApp(CARDS, CARDS + ".Main"));
        GameAssistantMainActivity main = Robolectric.buildActivity(GameAssistantMainActivity.class).setup().get();
        AppLockPinTest.waitFor("games listed", () -> main.adapter.getItemCount() == 2);

        // Listed by name: a long press on Cards asks to remove it.
        row(main.findViewById(R.id.rv_games), 0).performLongClick();
        main.getSupportFragmentManager().executePendingTransactions();
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RemoveGameDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLockPinTest.waitFor("game removed", () -> main.adapter.getItemCount() == 1);
        assertEquals(CHESS, games.getGames().get(0).packageName);

        // The title bar's Remove Games opens the screen that removes the checked games.
        ArrayList<View> found = new ArrayList<>();
        main.findViewById(R.id.title_bar).findViewsWithText(found, app.getString(R.string.title_remove_games), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RemoveGameActivity.class.getName(), next.getComponent().getClassName());
        RemoveGameActivity remove = Robolectric.buildActivity(RemoveGameActivity.class, next).setup().get();
        AppLockPinTest.waitFor("removable games listed", () -> remove.adapter.getItemCount() == 1);
        row(remove.findViewById(R.id.rv_apps), 0).performClick();
        remove.findViewById(R.id.btn_remove).performClick();
        AppLockPinTest.waitFor("game list empty", () -> remove.adapter.getItemCount() == 0);
        assertTrue(games.getGames().isEmpty());
    }
}
