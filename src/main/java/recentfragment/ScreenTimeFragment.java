package recentfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.sticky.ClickDispatcher;
import clean.master.battery.antivirus.ora.R;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import recentcontract.RecentAppMainContract;
import usagedialog.UsageDurationDialog;

/**
 * Recent apps page; the period button opens UsageDurationDialog (sticky ClickDispatcher case 27),
 * and each new period loads again.
 */
public class ScreenTimeFragment extends Fragment {
    public final RecentAppListAdapter adapter = new RecentAppListAdapter(false);
    public TextView rangeView;
    public TextView emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_app_list, container, false);
        rangeView = view.findViewById(R.id.tv_range);
        rangeView.setOnClickListener(new ClickDispatcher(this, 27));
        emptyView = view.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecentAppMainContract presenter = ((RecentAppMainActivity) requireActivity()).getPresenter();
        MutableLiveData<Integer> range = presenter.getTabLiveData();
        range.observe(getViewLifecycleOwner(), value -> {
            rangeView.setText(UsageDurationDialog.TITLES[value]);
            presenter.loadScreenTime();
        });
        MutableLiveData<List> records = presenter.getUsageLiveData();
        records.observe(getViewLifecycleOwner(), list -> {
            adapter.setRecords(list);
            emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Again after coming back, e.g. from the usage-access settings.
        ((RecentAppMainActivity) requireActivity()).getPresenter().loadScreenTime();
    }
}
