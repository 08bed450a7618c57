/*
 * Password-change screen that plugs into the title-bar base activity and the UpdatePWDContact
 * view/presenter pair by supplying the presenter, layout id, data setup, title and view hooks that
 * the base class calls.
 */
package com.talmedor.superkid.ui.activity.self;

import android.os.Bundle;

import com.talmedor.superkid.mvp.UpdatePWDContact;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.view.TitleLayoutView;

/**
 * 描述：修改密码页面
 */
public class UpdatePWDActivity extends UIBarBaseActivity<UpdatePWDContact.UpdatePWDPresenter> implements UpdatePWDContact.UpdatePWDView{
    @Override
    public UpdatePWDContact.UpdatePWDPresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle(TitleLayoutView titleView) {

    }

    @Override
    protected void initView() {

    }
}
