/*
 * Pairs a presenter, which a view is attached to and detached from, with the view it queries and
 * sends messages to.
 */
package timer.boxing.presentation;

public class BaseContract {

    public interface BasePresenter<V> {
        void start(V view);
        void stop();
        boolean isAttachedAndReady();
    }

    public interface BaseView {
        boolean isAvailable();
        void displaySnack(int messageResId);
    }

}
