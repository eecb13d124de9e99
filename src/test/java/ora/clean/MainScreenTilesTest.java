package ora.clean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ora.clean.ui.activity.MainActivity;
import ora.clean.ui.view.HomeFeaturesView;
import ora.clean.ui.view.ToolkitGridView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

/** Every Home and Toolkit tile of the main screen opens its feature screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTilesTest {

    private static void tiles(View view, Map<String, View> out) {
        if (view instanceof ToolkitGridView) {
            out.putAll(((ToolkitGridView) view).itemViews);
        } else if (view instanceof HomeFeaturesView) {
            out.putAll(((HomeFeaturesView) view).itemViews);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tiles(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    @Test
    public void everyTileOpensItsScreen() throws Exception {
        ShadowChoreographer.setPaused(true);
        Map<String, View> tiles = new LinkedHashMap<>();
        List<String> failed = new ArrayList<>();
        // As on a device, there is a shared storage volume (the storage-permission check asks).
        ShadowEnvironment.addExternalDir("sdcard");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.tabActivityDelegate.tabLayout;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // A user taps the tiles of the tab on screen; the others are detached.
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Map<String, View> shown = new LinkedHashMap<>();
            tiles(main.getWindow().getDecorView(), shown);
            shown.keySet().removeAll(tiles.keySet());
            tiles.putAll(shown);
            for (Map.Entry<String, View> tile : shown.entrySet()) {
                tile.getValue().performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Intent next = shadowOf(main).getNextStartedActivity();
                try {
                    assertNotNull(tile.getKey() + " opened nothing", next);
                    Activity screen = open(next);
                    System.out.println("[tiles] " + tile.getKey() + " -> " + screen.getClass().getSimpleName());
                    // A screen that has nothing to do hands on to the next one (empty folders: none found).
                    if (screen.isFinishing()) {
                        screen = open(shadowOf(screen).getNextStartedActivity());
                    }
                    assertFalse(tile.getKey(), screen.isFinishing());
                } catch (Throwable e) {
                    e.printStackTrace();
                    failed.add(tile.getKey() + ": " + e);
                }
            }
        }
        System.out.println("[tiles] " + tiles.keySet());
        assertTrue(tiles.keySet().toString(), tiles.size() >= 20);
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
