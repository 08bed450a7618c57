/*
 * Base activity without a title bar: the subclass layout becomes the whole content view and its
 * views are bound straight away, then initView and initDate run in that order. It carries the same
 * fragment, keyboard and loading-dialog helpers as UIBarBaseActivity. onDestroy unbinds the views
 * after the superclass teardown has run.
 */
package com.talmedor.superkid.ui;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.baseImpl.BaseActivity;
import com.talmedor.superkid.ui.common.DialogFactory;

/**
 * 不带titleBar的基础Activity
 */

public abstract class UIBaseActivity<P extends IBasePresenter> extends BaseActivity<P>  {

    private Unbinder unbinder;
    private FragmentManager fragmentManager;


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The id goes straight to setContentView, so unlike UIBarBaseActivity a value of 0 is not
        // skipped and must be a real layout.
        setContentView(getLayoutId());
        // Binding always happens here, so unbinder is set once onCreate completes.
        unbinder = ButterKnife.bind(this);
        initView();
        initDate(savedInstanceState);
    }

    /**
     * 获取ContentViewId用于注入
     */
    protected abstract int getLayoutId();


    protected abstract void initDate(Bundle savedInstanceState);


    /**
     * 控件和事件初始化
     */
    protected abstract void initView();


    /**
     * Works the same as in UIBarBaseActivity: animations need both ids nonzero, a null tag adds
     * the fragment untagged and with an unnamed back stack entry, and the commit tolerates state
     * loss.
     */
    protected void addFragment(int contentId, Fragment fragment, boolean addToBackStack, String tag, int enter, int exit) {
        FragmentTransaction ft = getInstanceFragmentManager().beginTransaction();
        if (enter != 0 && exit != 0) {
            ft.setCustomAnimations(enter, exit);
        }
        if (tag == null) {
            ft.add(contentId, fragment);
        } else {
            ft.add(contentId, fragment, tag);
        }
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    protected void addFragment(int contentId, Fragment fragment, boolean addToBackStack, String tag) {
        addFragment(contentId, fragment, addToBackStack, tag, 0, 0);
    }

    protected void addFragment(int contentId, Fragment fragment, boolean addToBackStack) {
        addFragment(contentId, fragment, addToBackStack, null);
    }

    protected void addFragment(int contentId, Fragment fragment, String tag) {
        addFragment(contentId, fragment, false, tag);
    }

    /**
     * Shortest public form: no tag, no back stack and no animations.
     */
    public void addFragment(int contentId, Fragment fragment) {
        addFragment(contentId, fragment, false);
    }

    protected Fragment findFaragment(int viewId) {
        // Returns the fragment in that container, or null if there is none.
        return getSupportFragmentManager().findFragmentById(viewId);
    }

    protected void removeFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }

    protected void hideFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A null fragment or a finishing activity leaves the begun transaction uncommitted.
        if (fragment != null  && !isFinishing()) {
            ft.hide(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    protected void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The superclass teardown runs before unbinding, which is the reverse of the order in
        // UIBarBaseActivity.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void closeSoftKeybroad() {
        // The decor view's token hides the keyboard whichever view has focus, unless the user
        // opened it explicitly.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 首次使用时获取并缓存FragmentManager
    public FragmentManager getInstanceFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        return fragmentManager;
    }


    @Override
    public void dismissLoadingDialog() {
        DialogFactory.getInstance().dismissLoadingDialog();
    }

    @Override
    public void showLoadingDialog() {
        // Creates and shows a new loading dialog for this activity on each call.
        DialogFactory.getInstance().createLoadingDialog(this, true).show();
    }
}
