package com.hu.berry.baselib.mvpbase.baseImpl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutID() and binds it, and loads lazily: firstLoad()
 * runs the first time the fragment is visible to the user, visibleToUser() every time it is.
 */
public abstract class BaseFragment<P extends IBasePresenter> extends Fragment implements IBaseView {

    protected P presenter;
    protected Context context;
    protected String TAG = getClass().getSimpleName();

    private Unbinder unbinder;
    private boolean viewCreated;
    private boolean loaded;

    public abstract int getLayoutID();

    protected abstract void initView();

    protected abstract void firstLoad();

    public abstract P initPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        presenter = initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        viewCreated = true;
        return view;
    }

    /**
     * Coming back to the screen makes the shown fragment visible to the user again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated && isResumed()) {
            onVisible();
        }
    }

    private void onVisible() {
        if (!loaded) {
            loaded = true;
            firstLoad();
        }
        visibleToUser();
    }

    /**
     * Called each time the fragment becomes visible to the user, after firstLoad the first time.
     */
    protected void visibleToUser() {
    }

    /**
     * Gives a placeholder view the height of the status bar.
     */
    public void setStateBar(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getStatusBarHeight();
        view.setLayoutParams(params);
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        loaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
