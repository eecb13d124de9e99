package feature;

import androidx.fragment.app.Fragment;

public class FeatureFragment extends Fragment {
}
