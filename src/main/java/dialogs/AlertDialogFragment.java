package dialogs;

import clean.master.battery.antivirus.ora.R;

/**
 * The upgrade screens' message that Google Play billing is unavailable.
 */
public class AlertDialogFragment extends BaseDialogFragment {

    @Override
    public int getMessageResId() {
        return R.string.msg_gp_billing_unavailable;
    }
}
