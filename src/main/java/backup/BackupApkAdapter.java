package backup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.click.ConfirmClickListener;
import clean.master.battery.antivirus.ora.R;
import format.FileSizeFormatter;
import ora.lib.appmanager.model.BackupApk;

/**
 * Rows of backed-up APKs: name, version, size, and a delete button that asks first
 * (ConfirmClickListener action 1, through the listener).
 */
public final class BackupApkAdapter extends RecyclerView.Adapter<BackupApkAdapter.ApkViewHolder> {
    public List<BackupApk> apks = new ArrayList<>();
    public Listener listener;

    public void setApks(List<BackupApk> apks) {
        this.apks = apks;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ApkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ApkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_backup_apk, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ApkViewHolder holder, int position) {
        BackupApk apk = apks.get(position);
        holder.nameView.setText(apk.appName);
        holder.infoView.setText(apk.versionName + "  " + FileSizeFormatter.format(1, apk.file.length()));
        holder.deleteView.setOnClickListener(new ConfirmClickListener(1, this, apk));
    }

    @Override
    public int getItemCount() {
        return apks.size();
    }

    /** The screen that shows the list. */
    public interface Listener {
    }

    public static final class ApkViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView infoView;
        final ImageView deleteView;

        ApkViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            infoView = itemView.findViewById(R.id.tv_info);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }
    }
}
