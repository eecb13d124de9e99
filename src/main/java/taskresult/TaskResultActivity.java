package taskresult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import clean.master.battery.antivirus.ora.R;

import result.ScanResultSummary;

import tracking.TrackingEvent;

/**
 * The page a finished task leads to: its summary and the recommendation cards, in a
 * TaskResultFragment.
 */
public class TaskResultActivity extends AppCompatActivity implements TaskResultFragment.Callback {

    public static void start(Context context, int kind, ScanResultSummary summary, TrackingEvent trackingEvent) {
        Intent intent = new Intent(context, TaskResultActivity.class);
        intent.putExtra(TaskResultFragment.ARG_KIND, kind);
        if (summary != null) {
            intent.putExtra(TaskResultFragment.ARG_TITLE, summary.title);
            intent.putExtra(TaskResultFragment.ARG_MESSAGE, summary.message);
        }
        if (trackingEvent != null) {
            intent.putExtra(TaskResultFragment.ARG_AD_SCENE, trackingEvent.scene);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_result);
        if (savedInstanceState == null) {
            TaskResultFragment fragment = new TaskResultFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }

    @Override
    public void onCloseClicked() {
        finish();
    }
}
