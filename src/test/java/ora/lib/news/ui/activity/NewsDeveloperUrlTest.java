package ora.lib.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.time.Duration;

import listener.DialogActionClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The news developer screen opens a typed web address in the news page and refuses other text. */
@RunWith(RobolectricTestRunner.class)
public class NewsDeveloperUrlTest {

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static AlertDialog dialog(NewsDeveloperActivity screen, String tag) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return (AlertDialog) ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void enteredUrlOpensTheNewsPage() throws Exception {
        ShadowChoreographer.setPaused(true);
        NewsDeveloperActivity screen = Robolectric.buildActivity(NewsDeveloperActivity.class).setup().get();
        // The list row around the item's text takes the tap.
        View row = find(screen.getWindow().getDecorView(), TextView.class, "Show News");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        AlertDialog choice = dialog(screen, "ShowNewsDialogFragment");
        choice.getListView().performItemClick(null, 0, 0);
        AlertDialog enter = dialog(screen, "EnterUrlDialogFragment");
        EditText field = find(enter.getWindow().getDecorView(), EditText.class, null);
        // Its OK button gets the URL check once the dialog is shown.
        for (int i = 0; i < 50 && !(shadowOf(enter.getButton(DialogInterface.BUTTON_POSITIVE)).getOnClickListener()
                instanceof DialogActionClickListener); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        field.setText("not a web address");
        enter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(enter.isShowing());

        // A bare host and path gets https:// in front.
        field.setText("example.com/story");
        enter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent news = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("https://example.com/story", news.getStringExtra(NewsActivity.EXTRA_CONTENT_URL));
        assertTrue(news.getBooleanExtra(NewsActivity.EXTRA_IS_DEBUG, false));
        assertFalse(enter.isShowing());
    }
}
