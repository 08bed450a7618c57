/*
 * Shows the logged-in user's booked classes as a pull-to-refresh list on a main tab, or a login
 * prompt when nobody is logged in. initView builds the list over the shared classOrders list and
 * registers with NotifyHelper. firstLoad then adds a login observer and runs initData, which asks
 * the presenter for orders. Results come back through onGetClassOrder, which refills classOrders
 * and switches between the list and the no-data label. Reloads also come from pull-to-refresh,
 * from notifications of type 1 or 2, and from visibleToUser when the inherited statusChanged flag
 * is set.
 */
package com.talmedor.superkid.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmedor.superkid.R;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.bean.ClassOrderBean;
import com.talmedor.superkid.mvp.ClassOrderContact;
import com.talmedor.superkid.mvp.presenter.ClassOrderPresenterImpl;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.notify.Observer;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.order.TeacherListActivity;
import com.talmedor.superkid.ui.adapter.ClassOrderListAdapter;
import com.talmedor.superkid.ui.navigation.IMainTabFragment;
import com.talmedor.superkid.view.SpaceItemDecoration;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约课程
 */
public class ClassOrderFragment extends IMainTabFragment<ClassOrderContact.ClassOrderPresenter> implements ClassOrderContact.ClassOrderView, Observer {

    @BindView(R.id.title_view)
    TitleLayoutView titleView;
    @BindView(R.id.recycle_select_class)
    RecyclerView recycleSelectClass;
    @BindView(R.id.label_order_no_data)
    LinearLayout labelOrderNoData;
    @BindView(R.id.label_not_login)
    RelativeLayout labelNotLogin;
    /**
     * The adapter is built over classOrders, and onGetClassOrder clears and refills this same list
     * in place before calling notifyDataSetChanged.
     */
    private ClassOrderListAdapter classOrderListAdapter;
    private List<ClassOrderBean> classOrders;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    @Override
    protected void initView() {
        refreshLayout.setColorSchemeResources(R.color.app_theme_color);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.app_bg_color);
        // Pull-to-refresh reloads without the loading dialog; the spinner stays on until
        // onGetClassOrder turns it off.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                refresh();
            }
        });
        titleView.setStateBar(getStatusBarHeight());
        titleView.hideHomeArea();
        titleView.setTitle("预约课程", 0, 0);
        classOrders = new ArrayList<>();
        classOrderListAdapter = new ClassOrderListAdapter(getActivity(), classOrders);
        classOrderListAdapter.setOnItemBtnClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemBtnClick(int index, int position) {
                // Only button index 1 has an action: it opens TeacherListActivity with the tapped
                // order's id under the order_id extra; any other index does nothing.
                ClassOrderBean classOrderBean = classOrderListAdapter.getItem(position);
                if (index == 1) {
                    //换老师
                    Intent intent = new Intent(getContext(), TeacherListActivity.class);
                    intent.putExtra("order_id", classOrderBean.getOrderId());
                    startActivity(intent);
                }
            }
        });
        recycleSelectClass.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleSelectClass.addItemDecoration(new SpaceItemDecoration(getContext(), 0, 10));
        recycleSelectClass.setAdapter(classOrderListAdapter);
        //注册监听
        NotifyHelper.getInstance().regist(this);
    }

    @OnClick(R.id.btn_login)
    public void toLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    protected void firstLoad() {
        //添加登录状态监听
        UserStatus.ins().addLoginObserver(this);
        initData();
    }

    @Override
    protected void visibleToUser() {
        super.visibleToUser();
        //可见时，检测是否有更新
        if (statusChanged) {
            // The flag is cleared right after the reload, so later visits skip the request until
            // the flag is set again.
            initData();
            statusChanged = false;
        }
    }

    private void initData() {
        // Only the REGISTED state counts as logged in; any other state shows the login prompt and
        // hides the list without calling the presenter.
        if (UserStatus.ins().getCurState() == UserStatus.LoginState.REGISTED) {
            //已登陆
            showLoadingDialog();
            labelNotLogin.setVisibility(View.GONE);
            presenter.getClassOrder(getActivity());
        } else {
            labelNotLogin.setVisibility(View.VISIBLE);
            recycleSelectClass.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        // Unlike initData, this skips both the login check and the loading dialog.
        presenter.getClassOrder(getActivity());
    }

    @Override
    public ClassOrderContact.ClassOrderPresenter initPresenter() {
        return new ClassOrderPresenterImpl(this);
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_nav_order_class;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_class_order;
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public void onGetClassOrder(boolean isSuccess, String msg, List<ClassOrderBean> list) {
        // The swipe spinner and the loading dialog are both cleared first, on success or failure,
        // so neither stays up after a failed request.
        refreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        if (isSuccess) {
            // A null or empty list is shown like a failure, hiding the list behind the no-data
            // label. For example, 0 orders shows the label, while 3 orders replace the old
            // contents and show the list.
            if (list != null && list.size() != 0) {
                recycleSelectClass.setVisibility(View.VISIBLE);
                labelOrderNoData.setVisibility(View.GONE);
                classOrders.clear();
                classOrders.addAll(list);
                classOrderListAdapter.notifyDataSetChanged();
            } else {
                recycleSelectClass.setVisibility(View.GONE);
                labelOrderNoData.setVisibility(View.VISIBLE);
            }
        } else {
            recycleSelectClass.setVisibility(View.GONE);
            labelOrderNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNotify(int type, Bundle bundle) {
        // Only types 1 and 2 reload the orders, and every other type is ignored. The reload goes
        // straight to the presenter, with no loading dialog or login check.
        if (type == 1 || type == 2) {
            presenter.getClassOrder(getContext());
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the regist call in initView, so this fragment stops receiving onNotify once
        // it is destroyed.
        NotifyHelper.getInstance().unRegist(this);
        super.onDestroy();
    }
}
