package fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import mvp.BasePresenter;
import mvp.PresenterBinding;

import mvpview.BaseView;

/**
 * Base of the app's fragments: creates the presenter named by the class's PresenterBinding, binds
 * this fragment to it as its view while the view exists, forwards the lifecycle, and calls
 * onActive each time the fragment resumes.
 */
public abstract class BaseFragment<P> extends Fragment {
    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PresenterBinding binding = getClass().getAnnotation(PresenterBinding.class);
        if (binding != null) {
            try {
                presenter = (P) binding.value().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create presenter " + binding.value(), e);
            }
            if (presenter instanceof BasePresenter) {
                ((BasePresenter) presenter).onCreate();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter instanceof BasePresenter && this instanceof BaseView) {
            ((BasePresenter) presenter).takeView(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).onResume();
        }
        onActive();
    }

    /** Called each time the fragment resumes, that is, when it becomes the one shown. */
    public void onActive() {
    }

    @Override
    public void onPause() {
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (presenter instanceof BasePresenter && ((BasePresenter) presenter).view != null) {
            ((BasePresenter) presenter).dropView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).onDestroy();
        }
        super.onDestroy();
    }
}
