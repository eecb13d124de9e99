package usagedialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.actions.BottomSheetDialogBase;
import clean.master.battery.antivirus.ora.R;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import recentcontract.RecentAppMainContract;

/**
 * Picks the period of a recent apps page: today, last 7 days or last 30 days. Argument
 * "sddf:duration_usage" 1 sets the launches range, 2 the screen-time range.
 */
public class UsageDurationDialog extends BottomSheetDialogBase {
    public static final int[] TITLES = {R.string.today, R.string.last_7_days, R.string.last_30_days};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int usage = requireArguments().getInt("sddf:duration_usage", 1);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TITLES.length; i++) {
            TextView option = new TextView(inflater.getContext());
            option.setText(TITLES[i]);
            option.setPadding(padding, padding, padding, padding);
            int range = i;
            option.setOnClickListener(v -> {
                RecentAppMainContract presenter = ((RecentAppMainActivity) requireActivity()).getPresenter();
                if (usage == 2) {
                    presenter.setTab(range);
                } else {
                    presenter.setRange(range);
                }
                dismiss();
            });
            layout.addView(option);
        }
        return layout;
    }
}
