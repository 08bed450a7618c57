/*
 * Base activity that puts every screen into a shared layout with a title bar above a content
 * frame, inflates the subclass layout into that frame and binds its views. onCreate sets the call
 * order for subclasses: getLayoutId, then initView, initDate and finally initTitle. Fragment
 * helpers commit with state loss allowed. onDestroy unbinds the views and empties both containers
 * unless mErrorInit is set. Loading dialogs go through the shared DialogFactory.
 */
package com.talmedor.superkid.ui;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.baseImpl.BaseActivity;
import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.view.TitleLayoutView;

/**
 *    - 沉浸式状态栏
 *    - 封装统一titleBar风格
 */

public abstract class UIBarBaseActivity<P extends IBasePresenter> extends BaseActivity<P> {

    protected FrameLayout mContentLayout;
    public TitleLayoutView titleBarLayout;
    private boolean isShowImmersiveBar = true;

    /**
     * When true, onDestroy skips unbinding and view cleanup and only runs the superclass teardown.
     */
    protected boolean mErrorInit;

    private Unbinder unbinder;
    private FragmentManager fragmentManager;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        // Hardware volume keys control the media stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_base);
        titleBarLayout = (TitleLayoutView) findViewById(R.id.layout_nav_bar);
        mContentLayout = (FrameLayout) findViewById(R.id.layout_content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, the title bar is given the status bar height.
            titleBarLayout.setStateBar(getStatusBarHeight());
        }
        // The new params carry no positioning rules, so whatever placement the base layout gave
        // the content frame is dropped and the frame fills its parent.
        if (setNavBarOverlay()) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContentLayout.setLayoutParams(layoutParams);
        }
        int contentViewId = getLayoutId();
        // A layout id of 0 inflates nothing and binds nothing, so unbinder stays null.
        if (contentViewId != 0) {
            // Inflating with a null parent discards the root's own layout_ params, so the frame's
            // defaults apply.
            mContentLayout.addView(LayoutInflater.from(this).inflate(contentViewId, null));
            // Binding comes after the inflate so that ButterKnife can find the subclass views
            // inside the content frame.
            unbinder = ButterKnife.bind(this);
        }
        initView();
        initDate(savedInstanceState);
        initTitle(titleBarLayout);
    }

    /**
     * 获取ContentViewId用于注入
     */
    protected abstract int getLayoutId();


    protected abstract void initDate(Bundle savedInstanceState);

    protected abstract void initTitle(TitleLayoutView titleBar);


    /**
     * 控件和事件初始化
     */
    protected abstract void initView();

    /**
     * Hook that subclasses override to return true when the content frame should fill the parent;
     * it returns false by default.
     */
    protected boolean setNavBarOverlay() {
        return false;
    }



    protected void addFragment(int contentId, Fragment fragment, boolean addToBackStack, String tag, int enter, int exit) {
        FragmentTransaction ft = getInstanceFragmentManager().beginTransaction();
        // Animations apply only when both ids are nonzero; for example, (R.anim.x, 0) gets no
        // animation at all.
        if (enter != 0 && exit != 0) {
            ft.setCustomAnimations(enter, exit);
        }
        if (tag == null) {
            ft.add(contentId, fragment);
        } else {
            ft.add(contentId, fragment, tag);
        }
        if (addToBackStack) {
            // A null tag here adds an unnamed back stack entry.
            ft.addToBackStack(tag);
        }
        // Allowing state loss means a call after onSaveInstanceState does not throw, but the
        // change may be lost if the activity is recreated.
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
     * Shortest form: no tag, no back stack and no animations.
     */
    public void addFragment(int contentId, Fragment fragment) {
        addFragment(contentId, fragment, false);
    }

    protected Fragment findFaragment(int viewId) {
        // Returns the fragment currently in that container, or null if there is none.
        return getSupportFragmentManager().findFragmentById(viewId);
    }

    protected void removeFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }

    protected void hideFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The transaction is always begun, but it is committed only for a non-null fragment while
        // the activity is not finishing.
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
        // After a failed init only the superclass teardown runs, and the views are left as they
        // are.
        if (mErrorInit) {
            super.onDestroy();
            return;
        }
        // Unbinding clears the injected fields. Both containers are then emptied and nulled before
        // super.onDestroy.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (titleBarLayout != null) {
            titleBarLayout.removeAllViews();
            titleBarLayout = null;
        }

        if (mContentLayout != null) {
            mContentLayout.removeAllViews();
            mContentLayout = null;
        }
        super.onDestroy();
    }

    public void closeSoftKeybroad() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token works whichever view holds focus. HIDE_NOT_ALWAYS leaves
        // the keyboard open if the user opened it explicitly.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public int getTitleBarLayoutHeight() {
        // The height is 0 before the first layout pass, and titleBarLayout is null once onDestroy
        // has run.
        return titleBarLayout.getHeight();
    }

    // 首次使用时获取并缓存FragmentManager
    public FragmentManager getInstanceFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        return fragmentManager;
    }

    /**
     * 设置是否显示状态栏
     *
     * @param isShowImmersiveBar
     */
    protected void setIsShowImmersiveBar(boolean isShowImmersiveBar) {
        this.isShowImmersiveBar = isShowImmersiveBar;
    }


    @Override
    public void dismissLoadingDialog() {
        DialogFactory.getInstance().dismissLoadingDialog();
    }

    @Override
    public void showLoadingDialog() {
        // Creates a new loading dialog for this activity on each call and shows it at once.
        DialogFactory.getInstance().createLoadingDialog(this, true).show();
    }
}
