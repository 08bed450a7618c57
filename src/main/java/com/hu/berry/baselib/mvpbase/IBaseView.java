/*
 * View contract to show and dismiss a loading dialog; BaseActivity leaves both empty.
 */
package com.hu.berry.baselib.mvpbase;

public interface IBaseView {
    /*
           显示进度条
         */
    void showLoadingDialog();

    /*
           关闭进度条
         */
    void dismissLoadingDialog();
}
