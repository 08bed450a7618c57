/*
 * Shows the signed-in user's orders in a swipe-to-refresh list. initDate and the pull gesture both
 * ask the presenter for the list. onGetOrderList then ends both loading indicators and either
 * fills the shared list or shows the empty label. A button of type 1 on a row opens the order's
 * detail screen with its id.
 */
package com.talmedor.superkid.ui.activity.self;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.bean.OrderBean;
import com.talmedor.superkid.mvp.OrderContact;
import com.talmedor.superkid.mvp.presenter.OrderPresenterImpl;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.ui.adapter.OrderListAdapter;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.SpaceItemDecorationMain;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单界面
 */
public class MyOrderActivity extends UIBarBaseActivity<OrderContact.OrderPresenter> implements OrderContact.OrderView{

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recycle_order)
    RecyclerView recycleOrder;

    @BindView(R.id.label_order_no_data)
    LinearLayout labelOrderNoData;

    private OrderListAdapter orderListAdapter;

    private List<OrderBean> orderBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        refreshLayout.setColorSchemeResources(R.color.app_theme_color);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.app_bg_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is turned on here; it is turned off again in onGetOrderList,
                // whatever the outcome.
                refreshLayout.setRefreshing(true);
                presenter.getOrderList(MyOrderActivity.this);
            }
        });
        // The adapter is given this same list object, so later changes must edit it in place and
        // then notify the adapter.
        orderBeanList    = new ArrayList<>();
        orderListAdapter = new OrderListAdapter(this,orderBeanList);
        orderListAdapter.setOnItemBtnClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemBtnClick(int type, int position) {
                // 仅类型 1 打开订单详情
                if (type == 1){
                    // The adapter's getItem can return null, and then the tap does nothing.
                    OrderBean orderBean = orderListAdapter.getItem(position);
                    if (orderBean != null){
                        Intent mIntent = newIntent(MyOrderDetailActivity.class);
                        // The detail screen reads the order id under the key "order_id".
                        mIntent.putExtra("order_id",orderBean.getOrderId());
                        startActivity(mIntent);
                    }
                }
            }

            @Override
            public void onItemClick(int position) {

            }
        });
        recycleOrder.setLayoutManager(new LinearLayoutManager(this));
        // Adds row spacing with a size value of 10.
        recycleOrder.addItemDecoration(new SpaceItemDecorationMain(this,10));
        recycleOrder.setAdapter(orderListAdapter);
    }

    @Override
    protected void initTitle(TitleLayoutView view) {
        view.setHomeBack(this);
        view.setTitle("我的订单",0,0);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        UserStatus status = UserStatus.ins();
        // A user who is not logged in gets no request, so no loading dialog is shown and the list
        // stays empty.
        if (status.isLogin()){
            showLoadingDialog();
            presenter.getOrderList(this);
        }
    }

    @Override
    public OrderContact.OrderPresenter initPresenter() {
        return new OrderPresenterImpl(this);
    }

    @Override
    public void onGetOrderList(boolean success, String message, List<OrderBean> orderBeans) {
        // Both loaders are stopped, because the call can come from the first load or from a pull
        // to refresh.
        refreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        if (success){
            // A null or empty result shows the no-data label and hides the list. The rows already
            // in orderBeanList are kept.
            if (orderBeans==null || orderBeans.size() == 0){
                labelOrderNoData.setVisibility(View.VISIBLE);
                recycleOrder.setVisibility(View.GONE);
            }else{
                labelOrderNoData.setVisibility(View.GONE);
                recycleOrder.setVisibility(View.VISIBLE);
                // The old rows are replaced by the new ones rather than added to, so refreshing
                // twice shows no duplicates.
                orderBeanList.clear();
                orderBeanList.addAll(orderBeans);
                orderListAdapter.notifyDataSetChanged();
            }
        }else{
            // On failure the current list and label stay as they are, and only the message is
            // shown.
            ToastUtils.init().showToastCenter(this,message);
        }
    }

    @Override
    public void onGetOrderDetail(boolean success, String message, OrderBean bean) {

    }
}
