package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import activities.ActivityRegistry;

import mvp.BasePresenter;
import mvp.PresenterBinding;

import mvpview.BaseView;

/**
 * Base of the app's screens. Creates the presenter named by the class's PresenterBinding, binds
 * this activity to it as its view and forwards the lifecycle. Dialog fragments shown while the
 * state is saved wait until the activity resumes.
 */
public abstract class BaseActivity<P> extends AppCompatActivity {
    private P presenter;
    private final List<Runnable> pendingActions = new ArrayList<>();
    /** True between onPause and onResume. */
    public boolean paused;
    /** Set while paused when the activity must be recreated on its next resume. */
    public boolean pendingRecreate;

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.getInstance().activities.add(this);
        PresenterBinding binding = getClass().getAnnotation(PresenterBinding.class);
        if (binding != null) {
            try {
                presenter = (P) binding.value().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create presenter " + binding.value(), e);
            }
            if (presenter instanceof BasePresenter) {
                BasePresenter basePresenter = (BasePresenter) presenter;
                basePresenter.onCreate();
                if (this instanceof BaseView) {
                    basePresenter.takeView(this);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (pendingRecreate) {
            pendingRecreate = false;
            recreate();
            return;
        }
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).onResume();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Actions queued while the state was saved run now that fragments may be shown again.
        List<Runnable> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }

    @Override
    protected void onPause() {
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).onPause();
        }
        paused = true;
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (presenter instanceof BasePresenter) {
            BasePresenter basePresenter = (BasePresenter) presenter;
            if (basePresenter.view != null) {
                basePresenter.dropView();
            }
            basePresenter.onDestroy();
        }
        pendingActions.clear();
        ActivityRegistry.getInstance().activities.remove(this);
        super.onDestroy();
    }

    /** Shows the dialog now, or once the activity resumes if its state is already saved. */
    public void showDialogFragment(final DialogFragment dialogFragment, final String tag) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            pendingActions.add(new Runnable() {
                @Override
                public void run() {
                    dialogFragment.show(fragmentManager, tag);
                }
            });
            return;
        }
        dialogFragment.show(fragmentManager, tag);
    }

    /** Dismisses the dialog fragment shown under tag, if there is one. */
    public void dismissDialogFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }
}
