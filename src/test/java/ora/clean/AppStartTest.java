package ora.clean;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clean.master.battery.antivirus.ora.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ora.clean.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Starts the app as its host would: the real MainApplication, the launcher activity, then each
 * activity that the app starts, until the main screen. On a first start the user agrees to the
 * terms and starts the engine, as a person would; nothing else is set. Prints the texts that each
 * screen shows and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** The texts of the visible views under view, in layout order. */
    public static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void launcherLeadsToTheMainScreen() throws Exception {
        // Frames follow the clock, as on a device: an endless animation no longer keeps idle() busy.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(next);

        Activity screen = null;
        for (int step = 0; step < 8 && !(screen instanceof MainActivity); step++) {
            screen = start(next);
            List<String> shown = new ArrayList<>();
            texts(screen.getWindow().getDecorView(), shown);
            System.out.println("[start] " + screen.getClass().getSimpleName() + ": " + shown);
            next = null;
            for (int waited = 0; waited < 60 && next == null; waited++) {
                if (waited == 0) {
                    View agree = screen.findViewById(R.id.btn_agree);
                    if (agree != null) {
                        agree.performClick();
                    }
                }
                View engineStart = screen.findViewById(R.id.btn_start);
                if (engineStart != null && engineStart.isEnabled() && engineStart.getVisibility() == View.VISIBLE) {
                    engineStart.performClick();
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
        }
        assertTrue(String.valueOf(screen), screen instanceof MainActivity);

        View root = screen.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        texts(root, shown);
        System.out.println("[start] main screen shows: " + shown);
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.app_name)));

        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("[start] wrote " + png.getAbsolutePath());
    }
}
