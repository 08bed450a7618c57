/*
 * Shows the signed-in student's avatar, nickname, level and three counters on a main tab, or a
 * login panel when the user is not registered. initData reads the login state from UserStatus and
 * the cached user from the application, and redraws from them. Pull-to-refresh and notify messages
 * 1 and 2 ask the presenter for fresh data. The presenter's answer comes back through
 * onGetSelfInfo, which stops the spinner, broadcasts message 3 on success and redraws. Message 3
 * on its own only sets statusChanged, so the redraw waits until visibleToUser runs.
 */
package com.talmedor.superkid.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmedor.superkid.R;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.bean.User;
import com.talmedor.superkid.mvp.SelfContact;
import com.talmedor.superkid.mvp.presenter.SelfPresenterImpl;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.notify.Observer;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.self.BaseInfoActivity;
import com.talmedor.superkid.ui.activity.self.MyOrderActivity;
import com.talmedor.superkid.ui.activity.self.SettingActivity;
import com.talmedor.superkid.ui.navigation.IMainTabFragment;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.view.CircleImageView;
import com.talmedor.superkid.view.TitleLayoutView;

public class SelfFragment extends IMainTabFragment<SelfContact.SelfPresenter> implements SelfContact.SelfView , Observer {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_self_header)
    CircleImageView ivSelfHeader;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_count_finished)
    TextView tvCountFinished;
    @BindView(R.id.tv_count_class)
    TextView tvCountClass;
    @BindView(R.id.tv_count_public)
    TextView tvCountPublic;
    @BindView(R.id.titleBar)
    TitleLayoutView titleBar;
    @BindView(R.id.self_not_login)
    LinearLayout selfNotLogin;

    @Override
    protected void firstLoad() {
        // The first load draws only from cached state and sends no network request.
        initData();
    }

    @Override
    public void initView() {
        titleBar.setStateBar(getStatusBarHeight());
        titleBar.hideHomeArea();
        titleBar.setTitle("我的",0,0);

        refreshLayout.setColorSchemeResources(R.color.app_theme_color);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.app_bg_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                refresh();
            }
        });

        // Subscribes to login-state changes and to NotifyHelper messages handled in onNotify;
        // onDestroy undoes the NotifyHelper registration.
        UserStatus.ins().addLoginObserver(this);
        NotifyHelper.getInstance().regist(this);
    }

    @Override
    protected void visibleToUser() {
        super.visibleToUser();
        // statusChanged is set by message 3, so the redraw runs once per change when the tab is
        // shown, then the flag is cleared.
        if(statusChanged){
            initData();
            statusChanged = false;
        }
    }

    private void initData(){
        // Only the REGISTED state shows the profile; every other state shows the login panel.
        if(UserStatus.LoginState.REGISTED == UserStatus.ins().getCurState()){
            selfNotLogin.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            //显示学生信息
            User user = SuperKidApplication.getInstance().getUser_2();
            // With no cached user, the views keep whatever text they already show.
            if(user != null){
                GlideUtils.getInstance().loadHeaderImage(getContext(),ivSelfHeader,user.getStuAvatar());
                tvNickname.setText(user.getStuNickname());
                tvLevel.setText("当前等级:"+user.getStuLevel());
                // Concatenating with "" turns the number into a String, so setText takes it as
                // text and not as a resource id.
                tvCountFinished.setText(""+user.getCompletedNum());
                tvCountClass.setText(""+user.getRemainCourseTimesNum());
                tvCountPublic.setText(""+user.getRemainOpenClassNum());
            }
        }else {
            selfNotLogin.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_nav_self;
    }

    @Override
    public int getPriority() {
        return 4;
    }

    @Override
    public void refresh() {
        // The result arrives later in onGetSelfInfo.
        presenter.getSelfInfo(getContext());
    }

    @Override
    public SelfContact.SelfPresenter initPresenter() {
        return new SelfPresenterImpl(this);
    }

    @OnClick({R.id.label_self_info,R.id.label_self_order,R.id.label_self_setting,R.id.btn_login})
    void onClick(View view){
        switch (view.getId()){
            case R.id.btn_login:
                startActivity(new Intent(getContext(),LoginActivity.class));
                break;
            case R.id.label_self_info:
                startActivity(new Intent(getContext(),BaseInfoActivity.class));
                break;
            case R.id.label_self_order:
                startActivity(new Intent(getContext(),MyOrderActivity.class));
                break;
            case R.id.label_self_setting:
                startActivity(new Intent(getContext(),SettingActivity.class));
                break;
        }
    }

    @Override
    public void onNotify(int message, Bundle data) {
        // Message 3 defers the redraw, while messages 1 and 2 fetch fresh data at once; any other
        // code is ignored.
        if(3 == message){
            //下次可见时刷新页面
            statusChanged = true;
        }else if(1 == message
                || 2 == message){
            presenter.getSelfInfo(getContext());
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_self;
    }

    @Override
    public void onDestroy() {
        NotifyHelper.getInstance().unRegist(this);
        super.onDestroy();
    }

    @Override
    public void onGetSelfInfo(boolean isSuc, String result, User student) {
        // The spinner stops whether or not the request succeeded.
        refreshLayout.setRefreshing(false);
        if(isSuc){
            // Success broadcasts message 3 so that other observers redraw when they are next
            // shown.
            NotifyHelper.getInstance().doNotify(3,null);
        }
        // initData also runs on failure and redraws from whatever user is cached.
        initData();
    }

}
