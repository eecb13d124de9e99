package dialogs;

import clean.master.battery.antivirus.ora.R;

/**
 * The upgrade screens' message that Google Play is unavailable.
 */
public class ConfirmDialogFragment extends BaseDialogFragment {

    @Override
    public int getMessageResId() {
        return R.string.msg_gp_unavailable;
    }
}
