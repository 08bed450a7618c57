/*
 * Lists orders in a pull-to-refresh RecyclerView. initDate sets up the adapter over a list and
 * asks the inherited presenter for orders, and a swipe sends the same request again. The presenter
 * answers through onGetOrderList, which refills the list, stops the refresh spinner and switches
 * between the list and a no-data tip.
 */
package com.talmedor.superkid.activity.common;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.CommonViewImpl;
import com.talmedor.superkid.adapter.common.MyOrderAdapter;
import com.talmedor.superkid.bean.OrderBean;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends CommonViewImpl {
    private LinearLayout label_noneTips;
    private RecyclerView label_order_list;
    private SwipeRefreshLayout swipe_order;

    private MyOrderAdapter mAdapter;
    private List<OrderBean> mOrderData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_order;
    }

    @Override
    protected void initView() {
        label_noneTips = (LinearLayout) findViewById(R.id.label_my_order_no_data);
        label_order_list = (RecyclerView) findViewById(R.id.recycle_my_order);
        swipe_order = (SwipeRefreshLayout) findViewById(R.id.swipe_my_order);
        swipe_order.setRefreshing(false);
        swipe_order.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe_order.setRefreshing(true);
                // This is the same request as the first load but without the loading dialog, so
                // the spinner alone shows progress.
                presenter.getOrderList(OrderListActivity.this,0,0);
            }
        });
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.showHomeArea();
        titleLayoutView.setHomeBack(this);
        titleLayoutView.hideActionArea();
        titleLayoutView.setTitle(getString(R.string.text_self_label_order), 0, 0);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Needs the RecyclerView found in initView. mOrderData is created once here and is later
        // only cleared and refilled, never reassigned.
        mOrderData = new ArrayList<>();
        mAdapter = new MyOrderAdapter(this,mOrderData);
        label_order_list.setLayoutManager(new LinearLayoutManager(this));
        label_order_list.setAdapter(mAdapter);
        showLoadingDialog();
        presenter.getOrderList(OrderListActivity.this,0,0);
    }

    @Override
    public void onGetOrderList(boolean result, String msg, List<OrderBean> orderList) {
        if (result) {
            // The rows are replaced rather than appended, so a refresh never duplicates them.
            // orderList must be non-null here or addAll throws.
            mOrderData.clear();
            mOrderData.addAll(orderList);
            mAdapter.notifyDataSetChanged();
            if (swipe_order.isRefreshing()) {
                swipe_order.setRefreshing(false);
            }
            // An empty result shows the no-data tip and hides the list, and any later non-empty
            // result swaps them back.
            if(orderList.size() <= 0) {
                label_noneTips.setVisibility(View.VISIBLE);
                label_order_list.setVisibility(View.GONE);
            } else {
                label_noneTips.setVisibility(View.GONE);
                label_order_list.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure the previous rows stay on screen, and the user sees a centered toast
            // asking them to try again later.
            if (swipe_order.isRefreshing()) {
                swipe_order.setRefreshing(false);
            }
            ToastUtils.init().showToastCenter(this,"获取订单失败, 请稍后重试！");
        }
    }
}
