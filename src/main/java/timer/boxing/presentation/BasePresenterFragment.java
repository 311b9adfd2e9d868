/*
 * Binds an injected presenter to the fragment's view lifecycle. The presenter gets this fragment
 * as its view once the view exists, and is detached again when the view is destroyed. The fragment
 * counts as available while it is added to an activity, and snack messages are dropped when it is
 * not.
 */
package timer.boxing.presentation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import javax.inject.Inject;

import timer.boxing.SnackBarHelper;

/**
 * Extended from BaseFragment. Will notify all the lifecycle state changes to the presenter
 */

public class BasePresenterFragment<P extends BaseContract.BasePresenter> extends BaseFragment implements BaseContract.BaseView {

    @Inject
    P presenter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter must already be injected here, or this call throws a NullPointerException.
        presenter.start(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.stop();
    }

    protected P getPresenter(){
        return presenter;
    }

    @Override
    public boolean isAvailable() {
        return isAdded();
    }

    @Override
    public void displaySnack(int messageResId) {
        if (isAdded()) SnackBarHelper.displayMessageLong(getView(), messageResId );
    }

}
