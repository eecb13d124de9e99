package fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import clean.master.battery.antivirus.ora.R;

import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.applock.ui.activity.BreakInAlertPermissionGuideActivity;
import ora.lib.applock.ui.activity.DisguiseLockActivity;

/**
 * The advanced tab of the app lock home: break-in alerts (through their camera guide the first
 * time), disguise lock and the settings.
 */
public class AdvancedFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_applock_advanced, container, false);
        view.findViewById(R.id.v_break_in_alerts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean guideShown = requireContext().getSharedPreferences("app_lock", Context.MODE_PRIVATE)
                        .getBoolean("has_shown_break_in_alert_permission_guide", false);
                startActivity(new Intent(getContext(), guideShown
                        ? BreakInAlertListActivity.class : BreakInAlertPermissionGuideActivity.class));
            }
        });
        view.findViewById(R.id.v_disguise_lock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), DisguiseLockActivity.class));
            }
        });
        view.findViewById(R.id.v_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AppLockSettingsActivity.class));
            }
        });
        return view;
    }
}
