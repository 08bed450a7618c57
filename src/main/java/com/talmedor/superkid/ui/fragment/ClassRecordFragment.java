/*
 * Shows the user's past classes as four swipeable tabs, each a ClassRecordListFragment, or a login
 * prompt when nobody is logged in. initView builds the tab titles and one child fragment per tab,
 * passing its type and title as arguments. firstLoad then attaches a pager adapter that reads
 * those two lists, links the TabLayout to it and calls initData. initData switches between the
 * records area and the login prompt, and when the user is logged in it returns the pager to the
 * first tab. visibleToUser reruns initData when the inherited statusChanged flag is set.
 */
package com.talmedor.superkid.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmedor.superkid.R;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.bean.CustomTab;
import com.talmedor.superkid.bean.LiveRoomBean;
import com.talmedor.superkid.bean.PageDataRecords;
import com.talmedor.superkid.mvp.ClassRecordContact;
import com.talmedor.superkid.mvp.presenter.ClassRecordPresenterImpl;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.navigation.IMainTabFragment;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已上课程
 */
public class ClassRecordFragment extends IMainTabFragment<ClassRecordContact.ClassRecordPresenter>
        implements ClassRecordContact.ClassRecordView {

    @BindView(R.id.status_bar)
    View stateBar;
    @BindView(R.id.title_layout)
    TitleLayoutView titleLayout;
    /**
     * tabs and fragments are filled in the same order, so index i in one matches index i in the
     * other and page i of the pager.
     */
    private List<CustomTab> tabs;
    private List<ClassRecordListFragment> fragments;
    @BindView(R.id.tab_record)
    TabLayout tabRecord;
    @BindView(R.id.vp_record)
    ViewPager vpRecord;
    @BindView(R.id.label_record_data)
    LinearLayout labelRecordData;
    @BindView(R.id.label_unlogin)
    LinearLayout labelUnlogin;

    @Override
    protected void firstLoad() {
        // 主动添加登录状态观察者
        UserStatus.ins().addLoginObserver(this);
        // A limit of 4 keeps all four tab pages alive while switching, since at most three other
        // pages sit beside the current one.
        vpRecord.setOffscreenPageLimit(4);
        // The adapter reads the fragments and tabs lists that initView fills, so initView has to
        // run before firstLoad for getCount and getItem to work.
        vpRecord.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTitle();
            }
        });
        // Tab labels come from getPageTitle; for example, position 1 shows 辅修课.
        tabRecord.setupWithViewPager(vpRecord);
        initData();
    }

    @Override
    protected void visibleToUser() {
        super.visibleToUser();
        if (statusChanged) {
            // The flag is cleared before the reload, so initData runs once for each change.
            statusChanged = false;
            initData();
        }
    }

    private void initData() {
        if (UserStatus.ins().getCurState() == UserStatus.LoginState.REGISTED) {
            labelUnlogin.setVisibility(View.GONE);
            labelRecordData.setVisibility(View.VISIBLE);
            // Each logged-in load jumps back to the first tab, 主修课.
            if (vpRecord != null) {
                vpRecord.setCurrentItem(0);
            }
        } else {
            labelUnlogin.setVisibility(View.VISIBLE);
            labelRecordData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        setStateBar(stateBar);
        fragments = new ArrayList<>();
        tabs = new ArrayList<>();
        tabs.add(new CustomTab(1, "主修课"));
        tabs.add(new CustomTab(2, "辅修课"));
        tabs.add(new CustomTab(3, "小组课"));
        tabs.add(new CustomTab(4, "公开课"));
        for (CustomTab customTab : tabs) {
            ClassRecordListFragment fragment = new ClassRecordListFragment();
            Bundle bundle = new Bundle();
            // Each child gets its type number (1 to 4) and its title; for example, the third tab
            // gets param_type 3 and param_title 小组课.
            bundle.putInt("param_type", customTab.getType());
            bundle.putString("param_title", customTab.getTitle());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        titleLayout.hideHomeArea();
        titleLayout.setTitle("已上课程", 0, 0);
    }

    //去登录
    @OnClick(R.id.btn_login)
    public void toLogin(View view) {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void onGetClassRecords(boolean isSuccess, String msg, PageDataRecords data) {

    }

    @Override
    public ClassRecordContact.ClassRecordPresenter initPresenter() {
        return new ClassRecordPresenterImpl(this);
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_nav_class_record;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_class_record;
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onGetLiveRoom(boolean isSuccess, String message, LiveRoomBean bean) {
    }
}
