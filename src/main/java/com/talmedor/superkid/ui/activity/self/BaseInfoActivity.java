/*
 * Shows the basic-info menu screen and opens the parent-info or student-info screen when the
 * matching label is tapped.
 */
package com.talmedor.superkid.ui.activity.self;

import android.os.Bundle;

import butterknife.OnClick;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.view.TitleLayoutView;

/**
 * 基础信息管理
 */
public class BaseInfoActivity extends UIBarBaseActivity{

    @Override
    public IBasePresenter initPresenter() {
        // The screen talks to no server, so it supplies no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_base;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle(TitleLayoutView view) {
        view.setHomeBack(this);
        // The title has no extra icons; both trailing arguments are 0.
        view.setTitle("基础信息",0,0);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

    }

    //家长信息
    @OnClick(R.id.label_parent_info)
    void parentInfo(){
        startActivity(ParentInfoActivity.class);
    }

    //学生信息
    @OnClick(R.id.label_student_info)
    void studentInfo(){
        startActivity(StudentInfoActivity.class);
    }

}
