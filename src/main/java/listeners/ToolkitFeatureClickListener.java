package listeners;

import androidx.fragment.app.Fragment;

import ora.clean.ui.view.HomeFeaturesView;
import ora.clean.ui.view.ToolkitGridView;

/**
 * Listener of the Home and Toolkit feature tiles; the delayed tap (androidx.browser.trusted.h_2#15,
 * MultiTaskRunnable#9) opens the tapped feature from this fragment through FeatureLauncher.
 */
public final class ToolkitFeatureClickListener implements HomeFeaturesView.HomeFeaturesListener, ToolkitGridView.ToolkitListener {
    public final Fragment fragment;

    public ToolkitFeatureClickListener(Fragment fragment) {
        this.fragment = fragment;
    }
}
