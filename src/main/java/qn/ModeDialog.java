package qn;

import androidx.fragment.app.DialogFragment;

public abstract class ModeDialog extends DialogFragment {
    public abstract void selectMode(int mode);
}
