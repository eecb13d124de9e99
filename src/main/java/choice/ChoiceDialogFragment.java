package choice;

import androidx.fragment.app.DialogFragment;

public abstract class ChoiceDialogFragment extends DialogFragment {
    public abstract void onChoiceSelected(int choice);

    public abstract void choose(int choice);
}
