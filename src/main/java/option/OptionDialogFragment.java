package option;

import androidx.fragment.app.DialogFragment;

public abstract class OptionDialogFragment extends DialogFragment {
    public int selectedOption;

    public abstract void applySelection(int option);
}
