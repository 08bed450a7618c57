/*
 * Presenter contract: start begins its logic and detach ends it.
 */
package com.hu.berry.baselib.mvpbase;

public interface IBasePresenter {
    /**
     * Presenter逻辑开始
     */
    void start();

    /**
     * Presenter逻辑结束
     */
    void detach();
}
