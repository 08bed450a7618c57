package com.hu.berry.baselib.mvpbase.baseImpl;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;

/**
 * Base of the presenters: holds the view the callbacks report to.
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter {

    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    /**
     * Drops the view; callbacks that check for null then report nothing.
     */
    @Override
    public void detach() {
        view = null;
    }

    /**
     * Shows the view's loading dialog, if the view is still attached.
     */
    public void showLoading() {
        if (view != null) {
            view.showLoadingDialog();
        }
    }

    /**
     * Closes the view's loading dialog, if the view is still attached.
     */
    public void dismissLoading() {
        if (view != null) {
            view.dismissLoadingDialog();
        }
    }
}
