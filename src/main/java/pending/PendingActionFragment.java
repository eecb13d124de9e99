package pending;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that keeps actions, such as showing a dialog, which need it started, and runs them
 * once it starts.
 */
public class PendingActionFragment extends Fragment {
    public final List<Runnable> pendingActions = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        List<Runnable> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }
}
