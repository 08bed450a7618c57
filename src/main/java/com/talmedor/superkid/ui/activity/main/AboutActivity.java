/*
 * Shows a static about page: it inflates activity_about, gives the title bar a back action and a
 * fixed title, and does no view setup, data loading or presenter work, since initPresenter returns
 * null.
 */
package com.talmedor.superkid.ui.activity.main;

import android.os.Bundle;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.view.TitleLayoutView;

public class AboutActivity extends UIBarBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.setHomeBack(this);
        titleLayoutView.setTitle("了解 SuperKID",0,0);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }
}
