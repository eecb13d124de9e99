package fragments;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appusage.AppUsageSummary;
import clean.master.battery.antivirus.ora.R;
import fragment.BaseFragment;

/**
 * An app diary page: each app's time in the foreground, largest first, and the total.
 */
public abstract class AppUsagePageFragment<P> extends BaseFragment<P> {
    public final AppUsageListAdapter adapter = new AppUsageListAdapter();
    public TextView totalView;
    public TextView emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_usage, container, false);
        totalView = view.findViewById(R.id.tv_total);
        emptyView = view.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = view.findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    protected void showUsage(AppUsageSummary summary) {
        totalView.setText(DateUtils.formatElapsedTime(summary.totalTime / 1000));
        emptyView.setVisibility(summary.records.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setRecords(summary.records);
    }
}
