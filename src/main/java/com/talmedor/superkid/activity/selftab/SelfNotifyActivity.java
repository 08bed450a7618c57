/*
 * Shows the user's notification list, reloads it on first open and on pull-to-refresh, and opens a
 * detail screen when a row is tapped. initView finds the views and wires the refresh gesture,
 * initDate builds the adapter over mNotifyData and starts the first load, and onGetNotifyList is
 * where each load's result arrives. mNotifyData is shared with the adapter, so a load changes the
 * rows by editing this list and then notifying the adapter.
 */
package com.talmedor.superkid.activity.selftab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.CommonViewImpl;
import com.talmedor.superkid.adapter.selftab.NotifyListAdapter;
import com.talmedor.superkid.bean.NotifyBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知界面
 * */

public class SelfNotifyActivity extends CommonViewImpl {

    //公告List
    private List<NotifyBean> mNotifyData;
    /**
     * Built over mNotifyData in initDate, so rows change only by editing that list and then
     * calling notifyDataSetChanged.
     */
    private NotifyListAdapter mAdapter;

    /**
     * Shown in place of the list when a successful load returns no items; the two views are always
     * switched together.
     */
    private LinearLayout label_noneTips;
    private RecyclerView label_notifyList;
    private SwipeRefreshLayout swipe_notify;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_notify;
    }

    @Override
    protected void initView() {
        // initDate uses label_notifyList, so initView must run before initDate or setLayoutManager
        // would be called on null.
        label_noneTips = (LinearLayout) findViewById(R.id.label_notify_no_data);
        label_notifyList = (RecyclerView) findViewById(R.id.recycle_notify_class);
        swipe_notify = (SwipeRefreshLayout) findViewById(R.id.swipe_notify);
        // The spinner starts off, so the first load, which uses the loading dialog instead, is not
        // mistaken for a pull-to-refresh in onGetNotifyList.
        swipe_notify.setRefreshing(false);
        swipe_notify.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns the spinner on explicitly so onGetNotifyList sees isRefreshing() as true
                // and stops it when the reload's result comes.
                swipe_notify.setRefreshing(true);
                presenter.getNotifyList(SelfNotifyActivity.this);
            }
        });

    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.showHomeArea();
        titleLayoutView.setHomeBack(this);
        titleLayoutView.hideActionArea();
        titleLayoutView.setTitle(getString(R.string.text_self_label_notify), 0, 0);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        mNotifyData = new ArrayList<>();
        mAdapter = new NotifyListAdapter(this,mNotifyData);
        mAdapter.setClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mNotifyData through the adapter, and the row's title,
                // content and ftime go to NotifyDetailActivity as three string extras under these
                // keys.
                NotifyBean bean = mAdapter.getItem(position);
                Intent intent = new Intent(SelfNotifyActivity.this,NotifyDetailActivity.class);
                intent.putExtra("title_extra",bean.getTitle());
                intent.putExtra("content_extra",bean.getContent());
                intent.putExtra("date_extra",bean.getFtime());
                startActivity(intent);
            }

            @Override
            public void onItemBtnClick(int type, int position) {

            }
        });
        label_notifyList.setLayoutManager(new LinearLayoutManager(this));
        label_notifyList.setAdapter(mAdapter);

        // This first load does not set the spinner, so isRefreshing() is false when its result
        // arrives and the stop step is skipped.
        showLoadingDialog();
        presenter.getNotifyList(this);

    }

    /**
     * The spinner stops on every result. Only a successful result touches the list and the views;
     * on failure the old rows are left as they were.
     */
    @Override
    public void onGetNotifyList(boolean result, String errMsg, List<NotifyBean> data) {
        if(swipe_notify.isRefreshing()){
            swipe_notify.setRefreshing(false);
        }
        if(result){
            // The list is cleared before the result is checked, so a successful reload replaces
            // the old rows instead of appending to them.
            mNotifyData.clear();
            // For example, if a refresh returns 0 items after earlier ones, the list is emptied,
            // hidden, and the no-data tips are shown.
            if(data.size() <=0){
                label_noneTips.setVisibility(View.VISIBLE);
                label_notifyList.setVisibility(View.GONE);

            }else {
                label_noneTips.setVisibility(View.GONE);
                label_notifyList.setVisibility(View.VISIBLE);
                mNotifyData.addAll(data);
            }
            // This runs after both branches, so an empty result also removes the stale rows from
            // the adapter.
            mAdapter.notifyDataSetChanged();

        }
    }
}
