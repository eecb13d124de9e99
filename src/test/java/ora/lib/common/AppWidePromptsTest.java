package ora.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import clean.master.battery.antivirus.ora.R;

import ora.lib.common.ui.activity.RateStartsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
// MainApplication is not in the build yet.
public class AppWidePromptsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences main() {
        return app.getSharedPreferences("main", 0);
    }

    @Test
    public void installReferrerStoresTheUtmSourceOnly() {
        Intent other = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_medium%3Dcpc");
        app.sendBroadcast(other);
        shadowOf(app.getMainLooper()).idle();
        assertNull(main().getString("promotion_source", null));

        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source%3Dnews%26utm_medium%3Dcpc"));
        shadowOf(app.getMainLooper()).idle();
        assertEquals("news", main().getString("promotion_source", null));

        app.sendBroadcast(other);
        app.sendBroadcast(new Intent("other.ACTION").putExtra("referrer", "utm_source%3Dx"));
        shadowOf(app.getMainLooper()).idle();
        assertEquals("news", main().getString("promotion_source", null));
    }

    @Test
    public void rateStarsPromptRemembersTheAnswerAndCloses() {
        ActivityController<RateStartsActivity> controller = Robolectric.buildActivity(RateStartsActivity.class).setup();
        RateStartsActivity activity = controller.get();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ActivityRateStarsDialogFragment");
        ViewGroup stars = dialog.getDialog().findViewById(R.id.ll_stars);
        assertEquals(5, stars.getChildCount());
        assertFalse(main().getBoolean("rate_never_show", false));

        stars.getChildAt(2).performClick();
        shadowOf(activity.getMainLooper()).idle();

        assertTrue(main().getBoolean("rate_never_show", false));
        assertTrue(activity.isFinishing());
    }
}
