package wl;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

public class ConfirmDialog extends ThinkDialogFragment<FragmentActivity> {
}
