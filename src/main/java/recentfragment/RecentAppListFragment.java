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
 * A recent-apps page: the period button (a sticky ClickDispatcher case) opens UsageDurationDialog,
 * and each new period loads the page's records again, as does coming back to it.
 */
public abstract class RecentAppListFragment extends Fragment {
    public final RecentAppListAdapter adapter;
    public TextView rangeView;
    public TextView emptyView;
    private final int periodClickCase;

    protected RecentAppListFragment(boolean launches, int periodClickCase) {
        this.adapter = new RecentAppListAdapter(launches);
        this.periodClickCase = periodClickCase;
    }

    /** The page's chosen period. */
    protected abstract MutableLiveData<Integer> periodLiveData(RecentAppMainContract presenter);

    /** The page's records. */
    protected abstract MutableLiveData<List> recordsLiveData(RecentAppMainContract presenter);

    /** Loads the page's records for the chosen period. */
    protected abstract void load(RecentAppMainContract presenter);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_app_list, container, false);
        rangeView = view.findViewById(R.id.tv_range);
        rangeView.setOnClickListener(new ClickDispatcher(this, periodClickCase));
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
        periodLiveData(presenter).observe(getViewLifecycleOwner(), value -> {
            rangeView.setText(UsageDurationDialog.TITLES[value]);
            load(presenter);
        });
        recordsLiveData(presenter).observe(getViewLifecycleOwner(), list -> {
            adapter.setRecords(list);
            emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Again after coming back, e.g. from the usage-access settings.
        load(((RecentAppMainActivity) requireActivity()).getPresenter());
    }
}
