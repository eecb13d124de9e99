package ora.lib.clipboardmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.clipboard.monitor.ClipboardMonitor;
import app.notification.helpers.NotificationReminderManager;

import clean.master.battery.antivirus.ora.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** Copied texts go to the clipboard history with one reminder a minute; the manager screen shows, edits and clears them. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private AlertDialog dialog(ClipboardManagerActivity screen, String tag) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return (AlertDialog) ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private void copy(String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText("test", text));
        // The system calls the monitor's listener on each copy (before Android 9, where the monitor listens).
        ClipboardMonitor.getInstance(context).getMClipChangedListener().onPrimaryClipChanged();
    }

    @Test
    public void copiesAreKeptRemindedShownEditedAndCleared() throws Exception {
        ShadowChoreographer.setPaused(true);
        // One app per process on a device; here each test has its own application.
        java.lang.reflect.Field monitor = ClipboardMonitor.class.getDeclaredField("sInstance");
        monitor.setAccessible(true);
        monitor.set(null, null);
        NotificationReminderManager.instance = null;
        ClipboardManagerActivity screen = Robolectric.buildActivity(ClipboardManagerActivity.class).setup().get();
        await(() -> screen.clipContentView.getText().length() > 0);
        assertEquals(context.getString(R.string.text_no_clipboard_content), screen.clipContentView.getText().toString());

        copy("first copied text");
        assertNotNull(shadowOf(notifications).getNotification(190509));
        await(() -> screen.adapter.getItemCount() == 1);
        notifications.cancelAll();
        // A second copy within the minute is kept but brings no second reminder.
        copy("second copied text");
        await(() -> screen.adapter.getItemCount() == 2);
        assertNull(shadowOf(notifications).getNotification(190509));
        assertEquals("second copied text", screen.clipContentView.getText().toString());

        // A tap on the current clip edits it.
        screen.clipContentView.performClick();
        AlertDialog edit = dialog(screen, "EditCurrentClipContentDialogFragment");
        ArrayList<View> fields = new ArrayList<>();
        edit.getWindow().getDecorView().findViewsWithText(fields, "second copied text", View.FIND_VIEWS_WITH_TEXT);
        ((EditText) fields.get(0)).setText("edited text");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "edited text".contentEquals(screen.clipContentView.getText()));
        assertEquals("edited text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The title bar's delete button asks, then clears the history.
        ArrayList<View> buttons = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(buttons, context.getString(R.string.delete), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        buttons.get(0).performClick();
        dialog(screen, "ConfirmDeleteClipboardHistoryDialogFragment").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> screen.adapter.getItemCount() == 0);
    }
}
