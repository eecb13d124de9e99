package ora.lib.wifisecurity.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ads.DispatchListener;
import app.click.ActionClickListener;
import app.ui.actions.BottomSheetDialogBase;
import base.BaseActivity;
import clean.master.battery.antivirus.ora.R;
import com.welvelix.common.ui.view.TitleBar;
import mvp.PresenterBinding;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;
import wifimodel.WifiNetwork;
import wifiui.WifiSecurityWhiteListView;

/**
 * The Wi-Fi white list: the trusted networks, each with Remove, and an Add button in the title bar
 * that offers the networks not in the list yet.
 */
@PresenterBinding(WifiSecurityWhiteListPresenter.class)
public class WifiSecurityWhiteListActivity extends BaseActivity<WifiSecurityWhiteListPresenter> implements WifiSecurityWhiteListView {

    public WhiteListFragment whiteListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_white_list);
        TitleBar titleBar = findViewById(R.id.title_bar);
        ArrayList<TitleBar.ButtonItem> items = new ArrayList<>();
        items.add(new TitleBar.ButtonItem(new TitleBar.IconRes(), new TitleBar.TextRes(R.string.add), new DispatchListener(this, 30)));
        titleBar.items = items;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_white_list);
        configure.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        configure.apply();
        whiteListFragment = (WhiteListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (whiteListFragment == null) {
            whiteListFragment = new WhiteListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, whiteListFragment).commitNow();
        }
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void showWhiteList(List<WifiNetwork> networks) {
        whiteListFragment.adapter.networks.clear();
        whiteListFragment.adapter.networks.addAll(networks);
        whiteListFragment.refresh();
    }

    @Override
    public void showCandidates(List<?> networks) {
        AddWhiteListBottomSheetDialog sheet = (AddWhiteListBottomSheetDialog) getSupportFragmentManager().findFragmentByTag("AddWhiteListBottomSheetDialog");
        if (sheet != null) {
            sheet.showCandidates(networks);
        }
    }

    @Override
    public void onEntryLoaded(WifiNetwork network) {
        whiteListFragment.adapter.networks.add(0, network);
        whiteListFragment.refresh();
        AddWhiteListBottomSheetDialog sheet = (AddWhiteListBottomSheetDialog) getSupportFragmentManager().findFragmentByTag("AddWhiteListBottomSheetDialog");
        if (sheet != null) {
            sheet.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onEntryRemoved(WifiNetwork network) {
        List<WifiNetwork> networks = whiteListFragment.adapter.networks;
        for (int i = networks.size() - 1; i >= 0; i--) {
            if (networks.get(i).ssid.equals(network.ssid)) {
                networks.remove(i);
            }
        }
        whiteListFragment.refresh();
    }

    /** A white-list or candidate row: the SSID and one action button. */
    public static final class WifiViewHolder extends RecyclerView.ViewHolder {
        public final TextView ssidText;
        public final Button actionButton;

        public WifiViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wifi_white_list, parent, false));
            ssidText = itemView.findViewById(R.id.tv_wifi_ssid);
            actionButton = itemView.findViewById(R.id.btn_action);
        }
    }

    /** The white list with a Remove button on each row. */
    public static final class WhiteListFragment extends Fragment {
        public final ItemAdapter adapter = new ItemAdapter(this);
        public View emptyView;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_wifi_white_list, container, false);
            RecyclerView recyclerView = view.findViewById(R.id.rv_white_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            emptyView = view.findViewById(R.id.tv_empty_view);
            refresh();
            return view;
        }

        public void refresh() {
            adapter.notifyDataSetChanged();
            if (emptyView != null) {
                emptyView.setVisibility(adapter.networks.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }

        public static final class ItemAdapter extends RecyclerView.Adapter<WifiViewHolder> {
            public final WhiteListFragment this$0;
            public final List<WifiNetwork> networks = new ArrayList<>();

            public ItemAdapter(WhiteListFragment fragment) {
                this.this$0 = fragment;
            }

            @NonNull
            @Override
            public WifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new WifiViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(@NonNull WifiViewHolder holder, int position) {
                WifiNetwork network = networks.get(position);
                holder.ssidText.setText(network.ssid);
                holder.actionButton.setText(R.string.remove);
                holder.actionButton.setOnClickListener(new ActionClickListener(3, this, network));
            }

            @Override
            public int getItemCount() {
                return networks.size();
            }
        }
    }

    /** Hands a picked candidate to the presenter. */
    public static final class WhiteListItemListener {
        public final WifiSecurityWhiteListActivity activity;

        public WhiteListItemListener(WifiSecurityWhiteListActivity activity) {
            this.activity = activity;
        }
    }

    /** The networks that may be added; picking one adds it. */
    public static final class AddWhiteListBottomSheetDialog extends BottomSheetDialogBase {
        public final List<Object> candidates = new ArrayList<>();
        public RecyclerView.Adapter<WifiViewHolder> adapter;
        public View emptyView;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_add_white_list, container, false);
            final WhiteListItemListener itemListener = new WhiteListItemListener((WifiSecurityWhiteListActivity) requireActivity());
            adapter = new RecyclerView.Adapter<WifiViewHolder>() {
                @NonNull
                @Override
                public WifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new WifiViewHolder(parent);
                }

                @Override
                public void onBindViewHolder(@NonNull WifiViewHolder holder, int position) {
                    WifiNetwork network = (WifiNetwork) candidates.get(position);
                    holder.ssidText.setText(network.ssid);
                    holder.actionButton.setText(R.string.add);
                    holder.actionButton.setOnClickListener(new app.ui.listener.ActionClickListener(4, itemListener, network));
                }

                @Override
                public int getItemCount() {
                    return candidates.size();
                }
            };
            RecyclerView recyclerView = view.findViewById(R.id.rv_candidates);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            emptyView = view.findViewById(R.id.tv_no_candidates);
            itemListener.activity.getPresenter().loadCandidates();
            return view;
        }

        public void showCandidates(List<?> networks) {
            candidates.clear();
            candidates.addAll(networks);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(candidates.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
