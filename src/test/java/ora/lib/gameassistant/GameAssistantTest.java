package ora.lib.gameassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import gamecore.GameAssistantController;


import ora.lib.applock.AppLockPinTest;
import ora.lib.gameassistant.model.GameApp;
import ora.lib.gameassistant.ui.activity.AddGameActivity;
import ora.lib.gameassistant.ui.activity.GameAssistantAnimActivity;
import ora.lib.gameassistant.ui.activity.GameAssistantMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** Game boost: add an installed game, then launch it through the boost screen. */
@RunWith(RobolectricTestRunner.class)
public class GameAssistantTest {
    private static final String CHESS = "com.example.chess";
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
}
