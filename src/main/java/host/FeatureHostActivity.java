package host;

import androidx.fragment.app.FragmentActivity;

public abstract class FeatureHostActivity extends FragmentActivity {
    public abstract void onFeatureAction();
}
