/*
 * Shows a refreshable list of class records in a main navigation tab and sends each row's buttons
 * to replay, assessment, preview, review-video or report screens. The view is inflated in
 * onCreateView and wired in onViewCreated, which asks the presenter for records; the presenter
 * answers through onGetRecordList and onGetLiveRoomInfo. recordList is the one list the adapter
 * holds, so results are copied into it rather than replacing it. A replay tap asks for room info
 * first, and the returned room decides between a web replay screen and a status toast.
 */
package com.talmedor.superkid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.common.AssessCommitActivity;
import com.talmedor.superkid.activity.common.AssessOfTeacherActivity;
import com.talmedor.superkid.activity.common.ClassReportActivity;
import com.talmedor.superkid.activity.common.CommonPDFActivity;
import com.talmedor.superkid.activity.common.CommonVideoActivity;
import com.talmedor.superkid.activity.common.CommonWebActivity;
import com.talmedor.superkid.adapter.classinfo.ClassRecordAdapter;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.bean.LiveRoomBean;
import com.talmedor.superkid.contact.classInfo.ClassInfoContact;
import com.talmedor.superkid.listener.OnItemBtnClickListener;
import com.talmedor.superkid.presenter.mainfragment.ClassInfoPresenterImpl;
import com.talmedor.superkid.utils.DialogFactory;
import com.talmedor.superkid.views.navigation.IMainTabFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassRecordFragment extends IMainTabFragment<ClassInfoContact.ClassInfoPresenter> implements OnItemBtnClickListener {

    private View view;
    private RecyclerView recyclerView;
    private LinearLayout label_record_no_data;
    private ClassRecordAdapter mAdapter;
    /**
     * Same instance passed to the adapter in onViewCreated; its contents are replaced in place so
     * the adapter keeps seeing the current data.
     */
    private List<ClassRecordBean> recordList;
    /**
     * Set from the latest room-info result before any status check runs; checkBJYStatus reads its
     * replay URL from here.
     */
    private LiveRoomBean liveRoomBean;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Request code for the parent-assessment screen; a RESULT_OK reply with this code reloads the
     * list in onActivityResult.
     */
    private static final int CODE_ASSESS_COMMIT = 0x11;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fields are bound here, so onViewCreated and the presenter callbacks need this to have
        // run first.
        view = inflater.inflate(R.layout.fragmemt_class_record, null);
        recyclerView = view.findViewById(R.id.recycle_class_record);
        label_record_no_data = view.findViewById(R.id.label_record_no_data);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The adapter must be built on this list before the first load, because onGetRecordList
        // fills the same list and only calls notifyDataSetChanged.
        recordList = new ArrayList<>();
        mAdapter = new ClassRecordAdapter(getActivity(), recordList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Initial load; pull-to-refresh and a successful assessment reply send this same request
        // again.
        presenter.getRecordList(getActivity(), 2);

        //设置SwipeRefreshLayout控件的颜色
        refreshLayout.setColorSchemeResources(R.color.app_theme_color);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.app_bg_color);
        //设置SwipeRefreshLayout控件刷新的时候出现的事件
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts the spinner here; both branches of onGetRecordList stop it when the reply
                // arrives.
                refreshLayout.setRefreshing(true);
                presenter.getRecordList(getActivity(), 2);
            }
        });
    }

    @Override
    public int getPriority() {
        // Tab ordering value returned to the navigation host, alongside the label, icon and
        // description resources below.
        return 3;
    }

    @Override
    public int getLabel() {
        return R.string.navigation_class_record;
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_nav_class_record;
    }

    @Override
    public int getDescription() {
        return R.string.navigation_class_record;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public ClassInfoContact.ClassInfoPresenter initPresenter() {
        return new ClassInfoPresenterImpl(this);
    }

    @Override
    public void onGetRecordList(boolean result, String msg, List<ClassRecordBean> recordList) {
        // Success with rows shows the list, while success with no rows and failure both hide it
        // and show the empty label.
        if (result) {
            if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
            if (recordList.size()>0){
                recyclerView.setVisibility(View.VISIBLE);
                label_record_no_data.setVisibility(View.GONE);
                // clear then addAll keeps the adapter's list reference; an empty reply leaves the
                // old rows in the list but hidden.
                this.recordList.clear();
                this.recordList.addAll(recordList);
                mAdapter.notifyDataSetChanged();
            }else {
                recyclerView.setVisibility(View.GONE);
                label_record_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);
            label_record_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取房间信息
     */
    @Override
    public void onGetLiveRoomInfo(boolean result, String msg, LiveRoomBean liveRoom) {
        if (result) {
            // A null room returns here, before the dismissLoadingDialog call at the end of this
            // method.
            if (liveRoom == null) return;
            liveRoomBean = liveRoom;
            // A room with charge id 41 uses the status check with the extra tag even when its type
            // is 1 or 2.
            if(liveRoom.getChargeid()==41){
                checkZoomStatus(liveRoom);
            }else {
                // Type 1 uses checkBJYStatus, type 2 only shows a toast and type 3 uses
                // checkZoomStatus; any other type shows nothing.
                if (liveRoom.getType() == 1) {//baijiayun
                    checkBJYStatus(liveRoom);
                }else if(liveRoom.getType() == 2){//多贝课程
                    DialogFactory.getInstance().showCommonToastCenter(getActivity(),"多贝课程");
                }else if(liveRoom.getType() == 3){//zoom
                    checkZoomStatus(liveRoom);
                    // checkZoomStatus already dismisses the loading dialog, so this branch skips
                    // the dismissal below.
                    return;
                }
            }

        } else {
            DialogFactory.getInstance().showCommonToastCenter(getActivity(), "获取房间信息失败");
        }
        dismissLoadingDialog();
    }


    /**
     * Maps the room status to an action: 1 not started, 3 opens the web replay, 4 no one attended,
     * 5 replay conversion failed, 6 still converting; other values do nothing.
     */
    private void checkZoomStatus(LiveRoomBean liveRoom) {
        dismissLoadingDialog();
        switch (liveRoom.getStatus()) {
            case 1:
                DialogFactory.getInstance().showCommonToastCenter(getActivity(), "课程未开始，请耐心等待");
                break;
            case 3:
                String url = liveRoom.getPlayUrl();
                Intent i = new Intent(getActivity(), CommonWebActivity.class);
                i.putExtra("url_extra", url);
                i.putExtra("title_extra", "课程回放");
                // Adds a tag of 3 to the replay intent; checkBJYStatus sends the same URL and
                // title without it.
                i.putExtra("tag_extra", 3);
                startActivity(i);
                break;
            case 4:
                DialogFactory.getInstance().showCommonToastCenter(getActivity(), "没有人参加直播");
                break;
            case 5:
                DialogFactory.getInstance().showCommonToastCenter(getActivity(), "回放转化失败");
                break;
            case 6:
                DialogFactory.getInstance().showCommonToastCenter(getActivity(), "回放转换中，请耐心等待");
                break;
            default:
                break;
        }
    }




    /**
     * Uses the same status codes as checkZoomStatus but does not dismiss the loading dialog; its
     * caller does that after it returns.
     */
    private void checkBJYStatus(LiveRoomBean liveRoom) {
        switch (liveRoom.getStatus()) {
            case 1:
                DialogFactory.getInstance().showCommonToastCenter(getActivity(), "课程未开始，请耐心等待");
                break;
            case 3:
                // Reads the field rather than the parameter; both hold the same room because
                // onGetLiveRoomInfo assigns the field just before calling here.
                String url = liveRoomBean.getPlayUrl();
                Intent i = new Intent(getActivity(), CommonWebActivity.class);
                i.putExtra("url_extra", url);
                i.putExtra("title_extra", "课程回放");
                startActivity(i);
                break;
            case 4:
                DialogFactory.getInstance().showCommonToastCenter(getActivity(), "没有人参加直播");
                break;
            case 5:
                DialogFactory.getInstance().showCommonToastCenter(getActivity(), "回放转化失败");
                break;
            case 6:
                DialogFactory.getInstance().showCommonToastCenter(getActivity(), "回放转换中，请耐心等待");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the list reloads only after a confirmed
        // assessment submission.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_ASSESS_COMMIT:
                    presenter.getRecordList(getActivity(), 2);
                    break;
            }
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemBtnClick(int clickType, int position) {
        switch (clickType) {
            case 1://回放
                // Only sends the request; the outcome arrives later in onGetLiveRoomInfo.
                presenter.getLiveRoomInfo(getActivity(), mAdapter.getItem(position).getId());
                break;
            case 2://老师评估
                Intent teacherAssess = new Intent(getActivity(), AssessOfTeacherActivity.class);
                teacherAssess.putExtra("class_record", mAdapter.getItem(position));
                startActivity(teacherAssess);
                break;
            case 3://家长评估
                ClassRecordBean recordBean = mAdapter.getItem(position);
                // Parent assessment opens only when the charge id is not 2 and nowstatus is 1 to
                // 4; for example, a record with charge id 2, or one with nowstatus 5, does nothing
                // on tap.
                if (recordBean.getChargeid() != 2) {
                    if (recordBean.getNowstatus() == 1||recordBean.getNowstatus() == 2||recordBean.getNowstatus() == 3||recordBean.getNowstatus() == 4) {
                        Intent assessCommit = new Intent(getActivity(), AssessCommitActivity.class);
                        assessCommit.putExtra("class_record", mAdapter.getItem(position));
                        // Started for a result so that a successful submission can trigger the
                        // reload in onActivityResult.
                        startActivityForResult(assessCommit, CODE_ASSESS_COMMIT);
                    }
                }
                break;
            case 4://预习
                ClassRecordBean classRecordBean = mAdapter.getItem(position);
                if (classRecordBean != null) {
                    String previewUrl = classRecordBean.getMaterialUrl();
                    // An empty or null material URL shows a no-courseware toast and returns
                    // without opening the viewer.
                    if (TextUtils.isEmpty(previewUrl)) {
                        DialogFactory.getInstance().showCommonToastCenter(getActivity(), "无课件");
                        return;
                    }
                    // Passes the lesson name as the document name shown by the PDF screen.
                    previewPDF(previewUrl, "课程预览", classRecordBean.getLessonName());
                }
                break;
            case 5://重点回顾
                ClassRecordBean record = mAdapter.getItem(position);
                if (record != null) {
                    String reviewUrl = record.getVideoUrl();
                    // Same empty-URL rule as the preview button, with the same toast.
                    if (TextUtils.isEmpty(reviewUrl)) {
                        DialogFactory.getInstance().showCommonToastCenter(getActivity(), "无课件");
                        return;
                    }
                    // Review videos open in the video screen with tag 3, using the key-review
                    // title.
                    Intent videoIntent = new Intent(getActivity(), CommonVideoActivity.class);
                    videoIntent.putExtra("url_extra", reviewUrl);
                    videoIntent.putExtra("title_extra", "重点回顾");
                    videoIntent.putExtra("tag_extra", 3);
                    startActivity(videoIntent);
                }
                break;
            case 6://课堂反馈报告
                ClassRecordBean record1 = mAdapter.getItem(position);
                Intent classReport = new Intent(getActivity(),ClassReportActivity.class);
                // Only the record id is sent; the report screen works from the lesson id.
                classReport.putExtra("lesson_id",record1.getId());
                startActivity(classReport);
                break;
        }
    }

    /**
     * Opens the PDF screen with the given URL, title and file name as extras; the preview button
     * is the caller in this class.
     */
    public void previewPDF(String url, String title, String name) {
        Intent webIntent = new Intent(getActivity(), CommonPDFActivity.class);
        webIntent.putExtra("url_extra", url);
        webIntent.putExtra("title_extra", title);
        webIntent.putExtra("name_extra", name);
        startActivity(webIntent);
    }
}
