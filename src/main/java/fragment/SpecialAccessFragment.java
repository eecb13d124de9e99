package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import clean.master.battery.antivirus.ora.R;
import permission.PermissionHelper;
import permission.PermissionUtils;

/**
 * The permission manager's special-access tab: this app's special accesses (usage access,
 * notification access, draw over apps, all-files access) with their state; a tap opens the
 * system page of that access. States are read again each time the tab shows.
 */
public class SpecialAccessFragment extends Fragment {
    public LinearLayout container;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_access, parent, false);
        container = view.findViewById(R.id.ll_content);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        container.removeAllViews();
        addRow(R.string.title_usage_access, PermissionHelper.checkType8(requireContext()), 0);
        addRow(R.string.title_notification_access, PermissionHelper.checkType5(requireContext()), 1);
        addRow(R.string.title_draw_over_apps, android.provider.Settings.canDrawOverlays(requireContext()) ? 1 : 0, 2);
        if (PermissionHelper.isType15Supported()) {
            addRow(R.string.title_all_files_access, PermissionHelper.checkType15(), 3);
        }
    }

    private void addRow(int titleRes, int state, int kind) {
        View row = LayoutInflater.from(requireContext()).inflate(R.layout.list_item_permission_app, container, false);
        ((TextView) row.findViewById(R.id.tv_name)).setText(titleRes);
        ((TextView) row.findViewById(R.id.tv_count)).setText(state == 1 ? R.string.desc_granted_permissions : R.string.desc_not_granted_permissions);
        row.setOnClickListener(v -> {
            switch (kind) {
                case 0:
                    startActivity(new android.content.Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS));
                    break;
                case 1:
                    PermissionUtils.openNotificationAccessSettings(requireActivity(), 0, false);
                    break;
                case 2:
                    PermissionUtils.openOverlaySettings(requireActivity(), 0, false);
                    break;
                default:
                    PermissionUtils.requestAllFilesAccess(requireActivity(), 102);
                    break;
            }
        });
        container.addView(row);
    }
}
