package fragments;

import androidx.fragment.app.Fragment;

import common.Logger;

public class PremiumEntryFragment extends Fragment {
    public static final Logger LOG = Logger.create(PremiumEntryFragment.class);
}
