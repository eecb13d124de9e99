package adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import clean.master.battery.antivirus.ora.R;
import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.SafetyThreatData;
import ora.lib.antivirus.model.ThreatData;
import ora.lib.antivirus.model.VirusRiskThreatData;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import utils.DeviceUtils;

/**
 * The threat list of the scan screen: each visible group's header, then its threats.
 */
public final class ThreatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_THREAT = 2;

    public interface ThreatAdapterListener {
        void onGroupClick(ThreatGroup group);

        void onThreatClick(ThreatData threatData);
    }

    public final Context context;
    public ThreatAdapterListener listener;
    public List<ThreatGroup> groups;
    public List<ThreatGroup> visibleGroups = new ArrayList<>();
    private final List<Object> rows = new ArrayList<>();

    /** Offers the actions of a risk row (uninstall or ignore) from its "more" button. */
    public final AntivirusMainActivity.ThreatListListener threatListListener;

    public ThreatListAdapter(Context context) {
        this.context = context;
        this.threatListListener = context instanceof AntivirusMainActivity
                ? new AntivirusMainActivity.ThreatListListener((AntivirusMainActivity) context) : null;
    }

    /** Sets all groups (null clears the list); only the non-empty ones are shown. */
    public final void setGroups(List<ThreatGroup> groups) {
        this.groups = groups;
        List<ThreatGroup> visible = new ArrayList<>();
        if (groups != null) {
            for (ThreatGroup group : groups) {
                if (group.getCount() != 0) {
                    visible.add(group);
                }
            }
        }
        this.visibleGroups = visible;
        applyGroups(visible);
    }

    /** Rebuilds the rows from the given groups. */
    public final void applyGroups(List<ThreatGroup> groups) {
        rows.clear();
        if (groups != null) {
            for (ThreatGroup group : groups) {
                rows.add(group);
                for (int i = 0; i < group.getCount(); i++) {
                    rows.add(group.getThreat(i));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof ThreatGroup ? TYPE_GROUP : TYPE_THREAT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType == TYPE_GROUP ? R.layout.list_item_threat_group : R.layout.list_item_threat, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Object row = rows.get(position);
        View view = holder.itemView;
        ImageView icon = view.findViewById(R.id.iv_icon);
        TextView title = view.findViewById(R.id.tv_title);
        TextView desc = view.findViewById(R.id.tv_desc);
        if (row instanceof ThreatGroup) {
            ThreatGroup group = (ThreatGroup) row;
            icon.setImageResource(group.iconRes);
            title.setText(group.title);
            desc.setText(String.valueOf(group.getCount()));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onGroupClick(group);
                }
            });
            return;
        }
        ThreatData threat = (ThreatData) row;
        String packageName = threat instanceof RiskThreatData ? ((RiskThreatData) threat).packageName
                : ((SafetyThreatData) threat).packageName;
        String description = threat instanceof VirusRiskThreatData ? ((VirusRiskThreatData) threat).description
                : threat instanceof SafetyThreatData ? ((SafetyThreatData) threat).description : null;
        if (threat instanceof VirusRiskThreatData && ((VirusRiskThreatData) threat).category == VirusRiskThreatData.CATEGORY_FILE) {
            title.setText(new File(((VirusRiskThreatData) threat).targetPackage).getName());
            icon.setImageResource(R.drawable.ic_vector_result_risk);
        } else {
            String label = DeviceUtils.getAppLabel(context, packageName);
            title.setText(label == null || label.isEmpty() ? packageName : label);
            Drawable drawable = null;
            try {
                drawable = context.getPackageManager().getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
                // uninstalled meanwhile
            }
            icon.setImageDrawable(drawable);
        }
        desc.setText(description != null ? description : threat.virusName);
        View more = view.findViewById(R.id.iv_more);
        if (threat instanceof RiskThreatData && threatListListener != null) {
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(v -> threatListListener.showActions(v, (RiskThreatData) threat));
        } else {
            more.setVisibility(View.GONE);
        }
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onThreatClick(threat);
            }
        });
    }
}
