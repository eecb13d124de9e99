package mvp;

import mvpview.BaseView;

/**
 * Base of the screens' presenters. The owning BaseActivity or BaseFragment creates it from its
 * PresenterBinding, binds itself as the view and forwards its lifecycle; subclasses override the
 * hooks they need. While no view is bound, view is null.
 */
public abstract class BasePresenter<V> implements Presenter {
    public V view;

    public final void takeView(V view) {
        this.view = view;
        bindView((BaseView) view);
    }

    public final void dropView() {
        unbindView();
        view = null;
    }

    /** Called once, before a view is bound. */
    public void onCreate() {
    }

    /** Called after view is set. */
    public void bindView(BaseView view) {
    }

    /** Called while view is still set, just before it is cleared. */
    public void unbindView() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** Called last, after the view is dropped. */
    public void onDestroy() {
    }
}
