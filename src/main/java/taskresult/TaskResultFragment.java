package taskresult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.click.ViewClickListener;

import clean.master.battery.antivirus.ora.R;

import common.Logger;

import ora.lib.common.taskresult.view.TaskResultView;

/**
 * Task-result content: the feature's summary, a close button (app.click.ViewClickListener#8 asks
 * the host's Callback) and the recommendation cards; once shown it may offer the battery or rate
 * prompt (constraintlayout a_2#18).
 */
public class TaskResultFragment extends Fragment {
    public static final Logger logger = Logger.create(TaskResultFragment.class);

    public static final String ARG_KIND = "kind";
    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_AD_SCENE = "ad_scene";

    public interface Callback {
        void onCloseClicked();
    }

    public TaskResultView taskResultView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.tv_message)).setText(args.getString(ARG_MESSAGE));
        view.findViewById(R.id.iv_close).setOnClickListener(new ViewClickListener(this, 8));
        taskResultView = view.findViewById(R.id.task_result_view);
        taskResultView.populateCards(args.getInt(ARG_KIND), getString(R.string.recommended_for_you));
        if (savedInstanceState == null) {
            view.postDelayed(new androidx.constraintlayout.helper.widget.a_2(this, 18), 1000L);
        }
    }
}
