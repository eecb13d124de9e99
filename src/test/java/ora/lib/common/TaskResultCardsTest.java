package ora.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import ora.lib.common.taskresult.view.TaskResultView;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import clean.master.battery.antivirus.ora.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import taskcardviews.ActionCardView;
import taskcardviews.TaskResultCardView;
import taskresult.TaskResultActivity;
import taskresult.TaskResultFragment;

/** The task-result page recommends up to four other features, never the one just used. */
@RunWith(RobolectricTestRunner.class)
public class TaskResultCardsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private TaskResultView open(int kind) {
        Intent intent = new Intent(app, TaskResultActivity.class).putExtra(TaskResultFragment.ARG_KIND, kind)
                .putExtra(TaskResultFragment.ARG_TITLE, "Done");
        TaskResultActivity page = Robolectric.buildActivity(TaskResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page.findViewById(R.id.task_result_view);
    }

    private static List<String> titles(TaskResultView view) {
        List<String> titles = new ArrayList<>();
        for (TaskResultCardView card : view.cards) {
            if (card instanceof ActionCardView) {
                titles.add(((ActionCardView) card).titleText.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void cardsLeaveOutTheFeatureJustUsedAndOpenTheirScreens() {
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 100, 100);

        // After junk clean: notification cleaner (off) comes first, storage is not offered.
        TaskResultView cards = open(1);
        List<String> shown = titles(cards);
        assertEquals(shown.toString(), 4, shown.size());
        assertEquals(app.getString(R.string.title_notification_clean), shown.get(0));
        assertTrue(shown.toString(), !shown.contains(app.getString(R.string.storage_space)));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.title_wifi_security)));

        ActionCardView wifi = (ActionCardView) cards.cards.get(1 + shown.indexOf(app.getString(R.string.title_wifi_security)));
        wifi.actionButton.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiSecurityMainActivity.class.getName(), next.getComponent().getClassName());

        // After notification clean: that card goes; storage (90% used) comes in.
        shown = titles(cards = open(4));
        assertTrue(shown.toString(), !shown.contains(app.getString(R.string.title_notification_clean)));
        ActionCardView storage = (ActionCardView) cards.cards.get(1 + shown.indexOf(app.getString(R.string.storage_space)));
        assertEquals(90, storage.progressBar.getProgress());
    }
}
