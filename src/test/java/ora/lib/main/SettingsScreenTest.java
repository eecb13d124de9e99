package ora.lib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clean.master.battery.antivirus.ora.R;

import ora.lib.main.ui.activity.AboutActivity;
import ora.lib.main.ui.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen, built from the title bar and list rows, opens About from its row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void settingsRowsShowAndAboutOpens() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(findText(root.findViewById(R.id.title_bar), activity.getString(R.string.settings)));
        assertNotNull(findText(root, activity.getString(R.string.language)));

        View about = findText(root.findViewById(R.id.tl_main), activity.getString(R.string.about));
        assertNotNull(about);
        while (!about.isClickable()) {
            about = (View) about.getParent();
        }
        assertTrue(about.performClick());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
    }
}
