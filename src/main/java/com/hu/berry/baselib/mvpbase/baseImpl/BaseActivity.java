package com.hu.berry.baselib.mvpbase.baseImpl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.hu.berry.baselib.utils.ActivityManager;

/**
 * Base of every screen: creates the presenter and sets context before the subclass builds its
 * views, and keeps the screen in ActivityManager so the app can close them all on exit.
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity implements IBaseView {

    protected P presenter;
    protected Context context;
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        presenter = initPresenter();
        ActivityManager.getAppInstance().addActivity(this);
    }

    /**
     * Screens without a presenter keep this default.
     */
    public P initPresenter() {
        return null;
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void dismissLoadingDialog() {
    }

    public Intent newIntent(Class<?> cls) {
        return new Intent(this, cls);
    }

    public void startActivity(Class<?> cls) {
        startActivity(newIntent(cls));
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getAppInstance().removeActivity(this);
        super.onDestroy();
    }
}
