/*
 * Shows orderable courses in a pull-to-refresh list inside a main navigation tab. onCreateView
 * inflates the layout and finds the views, and onViewCreated, which Android runs after it, builds
 * the adapter and issues the first getClassSelectList through the presenter. onGetClassSelectList
 * then copies the results into the list shared with the adapter, or shows the empty label. A tap
 * on an item's button shows a toast, asks for public classes or opens SelectTeacherActivity,
 * chosen by the item's isButton and charge id. Public classes come back as a dialog whose pick is
 * booked through eventOrderPublic.
 */
package com.talmedor.superkid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.orderclass.SelectTeacherActivity;
import com.talmedor.superkid.adapter.classinfo.SelectClassAdapter;
import com.talmedor.superkid.bean.OrderClassBean;
import com.talmedor.superkid.bean.PublicCourseBean;
import com.talmedor.superkid.contact.classInfo.ClassInfoContact;
import com.talmedor.superkid.listener.OnItemBtnClickListener;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.presenter.mainfragment.ClassInfoPresenterImpl;
import com.talmedor.superkid.utils.ClassInfoDialog;
import com.talmedor.superkid.utils.DialogFactory;
import com.talmedor.superkid.views.navigation.IMainTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter field used below comes from the base class; initPresenter creates a
 * ClassInfoPresenterImpl bound to this fragment as its view.
 */
public class ClassOrderFragment extends IMainTabFragment<ClassInfoContact.ClassInfoPresenter> {

    private SwipeRefreshLayout refreshLayout;
    private View view;
    /**
     * The same ArrayList instance is handed to the adapter in onViewCreated, so results are copied
     * into it with clear and addAll; replacing the reference would leave the adapter showing the
     * old list.
     */
    private List<OrderClassBean> list;
    private SelectClassAdapter mAdapter;
    private RecyclerView recyclerView;
    private LinearLayout label_nodata;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up here because onViewCreated uses recyclerView right away.
        view = inflater.inflate(R.layout.fragmemt_class_order,null);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycle_select_class);
        label_nodata = (LinearLayout)view.findViewById(R.id.label_order_no_data);
        refreshLayout.setColorSchemeResources(R.color.app_theme_color);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.app_bg_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sets the spinner and reloads; onGetClassSelectList switches the spinner off on
                // both success and failure.
                refreshLayout.setRefreshing(true);
                presenter.getClassSelectList(getActivity());
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        list = new ArrayList<>();
        mAdapter = new SelectClassAdapter(getActivity(),list);
        mAdapter.setOnItemClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemBtnClick(int clickType, int position) {
                OrderClassBean classBean;
                // Only clickType 1 is handled; any other type leaves the switch without effect.
                switch (clickType){
                    case 1:
                        classBean = mAdapter.getItem(position);
                        // getItem may return null, and such a click is ignored.
                        if(classBean!=null) {
                            if(classBean.getIsButton()==1||classBean.getIsButton()==2||classBean.getIsButton()==4){ //1 课程完成 2课程结束 4课程过期
                                DialogFactory.getInstance().showCommonToastCenter(getActivity(),
                                        (classBean.getIsButton()==1? "课程已完成":(classBean.getIsButton()==2?"课程一结束":"课程已过期")));
                            }else if (classBean.getChargeid() == 41) {
                                presenter.getPublicList(getActivity(), classBean.getId());
                            } else {
                                // Sends order id, charge id and isButton under the keys order_id,
                                // charge_id and is_button, which SelectTeacherActivity has to read
                                // under the same names.
                                Intent intent = new Intent(getActivity(), SelectTeacherActivity.class);
                                intent.putExtra("order_id", classBean.getId());
                                intent.putExtra("charge_id", classBean.getChargeid());
                                intent.putExtra("is_button", classBean.getIsButton());
                                startActivity(intent);
                            }
                        }
                        break;

                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // The first load starts only once the adapter is attached, so the callback has a list to
        // fill.
        showLoadingDialog();
        presenter.getClassSelectList(getActivity());




    }

    @Override
    public void onGetClassSelectList(boolean success, String errMsg, List<OrderClassBean> list) {
        if(success) {
            // The spinner is stopped before the empty check, so a refresh that returns nothing
            // does not leave it spinning.
            if(refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
            // A null or empty result hides the list and shows the no-data label, but the previous
            // items stay in this.list.
            if(list==null||list.size()<=0){
                recyclerView.setVisibility(View.GONE);
                label_nodata.setVisibility(View.VISIBLE);
            }else{
                recyclerView.setVisibility(View.VISIBLE);
                label_nodata.setVisibility(View.GONE);
                // The parameter shadows the field, hence the explicit this for the adapter's
                // backing list.
                this.list.clear();
                this.list.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }else{
            if(refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
            if(list==null||list.size()<0){
                recyclerView.setVisibility(View.GONE);
                label_nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public int getLabel() {
        return R.string.navigation_order_class;
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_nav_order_class;
    }

    /**
     * The same string resource serves as both label and description.
     */
    @Override
    public int getDescription() {
        return R.string.navigation_order_class;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public ClassInfoContact.ClassInfoPresenter initPresenter() {
        return new ClassInfoPresenterImpl(this);
    }

    @Override
    public void onGetPublicList(boolean success, String errMsg, List<PublicCourseBean> list) {
        if (success) {
            // On success the returned courses are shown in a dialog; on failure errMsg is shown as
            // a toast.
            ClassInfoDialog.getInstance().createPublic(getActivity(), list, new ClassInfoDialog.OnPublicDialogClickListener() {
                @Override
                public void onItemClick(PublicCourseBean publicCourseBean) {
                    // Passes the picked course's order id and its id to eventOrderPublic.
                    presenter.eventOrderPublic(getActivity(), publicCourseBean.getOrderid(), publicCourseBean.getId());
                }
            }).show();
        } else {
            DialogFactory.getInstance().showCommonToastCenter(getActivity(), errMsg);
        }
    }

    @Override
    public void onEventOrderPublic(boolean success, String errMsg) {
        if (success) {
            // errMsg is toasted on both outcomes; on success NotifyHelper is also fired with 1 and
            // null data.
            DialogFactory.getInstance().showCommonToastCenter(getActivity(), errMsg);
            NotifyHelper.getInstance().doNotify(1, null);
        } else {
            DialogFactory.getInstance().showCommonToastCenter(getActivity(), errMsg);
        }
    }

    /**
     * Reload hook callable from outside; unlike the pull gesture, it neither sets the spinner nor
     * shows the loading dialog.
     */
    public void refresh(){
        presenter.getClassSelectList(getActivity());
    }



}
