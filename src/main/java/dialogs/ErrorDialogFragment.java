package dialogs;

import clean.master.battery.antivirus.ora.R;

/**
 * The upgrade screens' message that the product has already been purchased.
 */
public class ErrorDialogFragment extends BaseDialogFragment {

    @Override
    public int getMessageResId() {
        return R.string.msg_already_purchased;
    }
}
