package ora.lib.appmanager.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import appbackup.AppBackupHelper;
import backup.BackupApkAdapter;
import clean.master.battery.antivirus.ora.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;
import feature.StoragePermissions;
import ora.lib.appmanager.model.BackupApk;
import storage.StorageAccessRequester;

/**
 * The APKs in the backup folder, newest first; each can be deleted after a confirmation. Without
 * storage access a grant button opens the settings page with the guide
 * (androidx.constraintlayout.helper.widget.a_2 case 16).
 */
public class AppBackupManagerActivity extends AppCompatActivity {
    public final BackupApkAdapter adapter = new BackupApkAdapter();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View emptyView;
    public View grantView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_backup_manager);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_backup_manager);
        configure.setBackClickListener(v -> finish());
        configure.apply();
        RecyclerView recyclerView = findViewById(R.id.rv_backup_apks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.listener = new AppBackupListener(this);
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.tv_empty);
        grantView = findViewById(R.id.btn_grant);
        grantView.setOnClickListener(v -> {
            StorageAccessRequester.request(this, 1, false);
            handler.postDelayed(new androidx.constraintlayout.helper.widget.a_2(this, 16), 500);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadBackupApks();
    }

    public void loadBackupApks() {
        boolean granted = StoragePermissions.hasStoragePermission(this);
        grantView.setVisibility(granted ? View.GONE : View.VISIBLE);
        List<BackupApk> apks = granted ? AppBackupHelper.listBackupApks(this) : new ArrayList<>();
        adapter.setApks(apks);
        emptyView.setVisibility(granted && apks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Asks before deleting one backup; argument "apk_path". */
    public static class DeleteConfirmDialogFragment extends ThinkDialogFragment<AppBackupManagerActivity> {
        public static DeleteConfirmDialogFragment newInstance(BackupApk apk) {
            DeleteConfirmDialogFragment fragment = new DeleteConfirmDialogFragment();
            Bundle args = new Bundle();
            args.putString("apk_path", apk.file.getAbsolutePath());
            args.putString("app_name", apk.appName);
            fragment.setArguments(args);
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Bundle args = requireArguments();
            File file = new File(args.getString("apk_path"));
            return new androidx.appcompat.app.AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.delete)
                    .setMessage(getString(R.string.dialog_msg_delete_backup_apk, args.getString("app_name")))
                    .setPositiveButton(R.string.delete, (dialog, which) -> {
                        file.delete();
                        AppBackupManagerActivity activity = (AppBackupManagerActivity) getActivity();
                        if (activity != null) {
                            activity.loadBackupApks();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }
}
