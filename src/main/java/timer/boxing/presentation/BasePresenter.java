/*
 * Holds the attached view from start until stop; isAttachedAndReady is true only while a view is
 * held and that view reports itself available.
 */
package timer.boxing.presentation;

/**
 * Template implementation for a presenter
 */
public class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {
    
    protected V view;           // might be null

    @Override
    public void start(V view) {
        this.view = view;
    }

    @Override
    public void stop() {
        view = null;
    }

    @Override
    public boolean isAttachedAndReady() {
        return view != null && view.isAvailable();
    }

}
