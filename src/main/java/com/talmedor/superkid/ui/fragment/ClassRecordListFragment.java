/*
 * Shows one course type's class records as a paged list with pull-to-refresh, and sends each row's
 * buttons to document viewers, report screens, replay or assessment. loadData asks the presenter
 * for a page, and the answer arrives in onGetClassRecords. Page 1 replaces the list and later
 * pages are appended. Pull-to-refresh and load-more switch each other off, so only one kind of
 * fetch is in flight. curPageData keeps the last good page, and the next page number comes from
 * it. A login change only sets a flag, and the reload waits until the fragment is next visible.
 */
package com.talmedor.superkid.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hu.berry.baselib.mvpbase.baseImpl.BaseFragment;
import com.talmedor.superkid.R;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.bean.DocumentBean;
import com.talmedor.superkid.bean.LiveRoomBean;
import com.talmedor.superkid.bean.PageDataRecords;
import com.talmedor.superkid.mvp.ClassRecordContact;
import com.talmedor.superkid.mvp.presenter.ClassRecordPresenterImpl;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.ui.activity.CommonPDFActivity;
import com.talmedor.superkid.ui.activity.CommonWebActivity;
import com.talmedor.superkid.ui.activity.record.AssessCommitActivity;
import com.talmedor.superkid.ui.activity.record.AssessOfTeacherActivity;
import com.talmedor.superkid.ui.activity.record.ClassReportActivity;
import com.talmedor.superkid.ui.adapter.ClassRecordListQuickAdapter;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.ui.media.VideoPlayActivity;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.ListFootView;
import com.talmedor.superkid.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ClassRecordListFragment extends BaseFragment<ClassRecordContact.ClassRecordPresenter>
        implements ClassRecordContact.ClassRecordView, UserStatus.LoginObserver, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Argument keys, read once in firstLoad. The type value is also passed to the presenter on
     * every page request.
     */
    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_TYPE = "param_type";

    /**
     * onActivityResult only acts on this request code together with RESULT_OK.
     */
    private final static int REQUEST_CODE_ASSESS_COMMIT = 1;
    @BindView(R.id.recycle_class_record)
    RecyclerView recycleClassRecord;
    @BindView(R.id.label_record_no_data)
    LinearLayout labelRecordNoData;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_none_tip)
    TextView tvNoneTip;
    private String title;
    private int type;//1主修课 2辅修课 3小组课 4公开课
    /**
     * Set by onLoginStateChange and cleared after visibleToUser reloads, so several login changes
     * while hidden cause a single reload.
     */
    private boolean statusChanged;
    /**
     * Handed to the adapter in initView. onActivityResult searches it by record id before
     * notifying the adapter.
     */
    private List<ClassRecordBean> recordBeans;
    private ClassRecordListQuickAdapter classRecordListAdapter;
    /**
     * Last page returned successfully. It is null before the first success and after a failed
     * request, and in that case load-more asks for page 1.
     */
    private PageDataRecords curPageData;


    @Override
    protected void firstLoad() {
        // Registered here and removed in onDestroy.
        UserStatus.ins().addLoginObserver(this);
        // Without arguments nothing loads and the tip keeps the text from the layout.
        if (getArguments() != null){
            showLoadingDialog();
            title = getArguments().getString(PARAM_TITLE);
            type = getArguments().getInt(PARAM_TYPE);
            // The first load counts as a reload, so load-more stays disabled until
            // onGetClassRecords answers.
            loadData(true);
            // Picks the empty-list tip by type. Any value outside 1 to 4 gets the generic text.
            if (type == 1){
                tvNoneTip.setText("您还没有以上的主修课哦！");
            } else if (type == 2){
                tvNoneTip.setText("您还没有以上的辅修课哦！");
            }else if (type == 3){
                tvNoneTip.setText("您还没有以上的小组课哦！");
            }else if (type == 4){
                tvNoneTip.setText("您还没有以上的公开课哦！");
            }else {
                tvNoneTip.setText("您还没有以上的课程哦！");
            }
        }
    }

    @Override
    protected void visibleToUser() {
        super.visibleToUser();
        // Hides the list and reloads page 1 once after a login change, then clears the flag.
        if (statusChanged){
            recycleClassRecord.setVisibility(View.GONE);
            showLoadingDialog();
            loadData(true);
            statusChanged = false;
        }
    }

    @Override
    protected void initView() {
        refreshLayout.setColorSchemeResources(R.color.app_theme_color);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.app_bg_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                // A pull reload disables load-more in loadData, so an append cannot race the
                // page-1 replace.
                loadData(true);
            }
        });
        recycleClassRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleClassRecord.addItemDecoration(new SpaceItemDecoration(context,0,10));
        recordBeans = new ArrayList<>();
        // The adapter is built over recordBeans, the same list that onActivityResult later edits.
        classRecordListAdapter = new ClassRecordListQuickAdapter(getActivity(), recordBeans);
        classRecordListAdapter.setOnLoadMoreListener(this, recycleClassRecord);
        classRecordListAdapter.setLoadMoreView(new ListFootView());
        // Keeps load-more from firing while the first page does not fill the screen.
        classRecordListAdapter.disableLoadMoreIfNotFullPage();
        classRecordListAdapter.setOnItemBtnClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemBtnClick(int btnType, int position) {
                // The adapter returns null for a position outside its data, which gives a toast
                // and no action.
                ClassRecordBean classRecord = classRecordListAdapter.getItem(position);
                if (classRecord == null){
                    ToastUtils.init().showToastCenter(getContext(),"课程不存在");
                    return;
                }
                switch (btnType) {
                    case 1://点击课件
                        handleDocuments(classRecord.getMaterialUrls(), 1);
                        break;
                    case 2://点击预习资料
                        handleDocuments(classRecord.getPreMaterialUrls(), 2);
                        break;
                    case 3://点击课后报告
                        Intent intent;
                        // Material tag 6 opens ClassReportActivity and every other tag opens
                        // AssessOfTeacherActivity. Both receive the record as class_record.
                        if (classRecord.getMaterialTag() == 6) {
                            intent = new Intent(getContext(), ClassReportActivity.class);
                        } else {
                            intent = new Intent(getContext(), AssessOfTeacherActivity.class);
                        }
                        intent.putExtra("class_record",classRecord);
                        startActivity(intent);
                        break;
                    case 4://点击课程回放
                        // The dialog is closed in onGetLiveRoom, which then opens the replay or
                        // shows a toast.
                        showLoadingDialog();
                        presenter.getLiveRoom(getContext(), classRecord.getRecordId(), classRecord.getMaterialTag());
                        break;
                    case 5://评价
                        intent = new Intent(getContext(), AssessCommitActivity.class);
                        intent.putExtra("class_record",classRecord);
                        // Started for result so onActivityResult can update this record's comment
                        // state without a reload.
                        startActivityForResult(intent,REQUEST_CODE_ASSESS_COMMIT);
                        break;
                }
            }

            @Override
            public void onItemClick(int position) {

            }
        });
        recycleClassRecord.setAdapter(classRecordListAdapter);
        classRecordListAdapter.notifyLoadMoreToLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ASSESS_COMMIT && resultCode == Activity.RESULT_OK){
            // An id of 0 counts as absent and nothing changes.
            int recordId = data.getIntExtra("record_id",0);
            if (recordId != 0){
                for (ClassRecordBean record : recordBeans) {
                    if (record.getRecordId() == recordId){
                        // Comment state 1 becomes 3 and 2 becomes 4, and other states are left
                        // alone. Only the first record with the id is touched.
                        if (record.getCommentState() == 1){
                            record.setCommentState(3);
                        }else if (record.getCommentState() == 2){
                            record.setCommentState(4);
                        }
                        break;
                    }
                }
                // Redraws the whole list even when no record matched.
                classRecordListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A reload always requests page 1 and disables load-more. A load-more disables pull-to-refresh
     * and requests the page after curPageData, e.g. current page 3 gives 4, or page 1 when no page
     * is saved. onGetClassRecords turns both back on.
     */
    void loadData(boolean isReaload){
        int loadPage = 1;
        if (isReaload){
            classRecordListAdapter.setEnableLoadMore(false);
        }else {
            refreshLayout.setEnabled(false);
            if (curPageData != null){
                loadPage = curPageData.getCurrentPage() + 1;
            }
        }
        presenter.getClassRecords(getContext(), type, loadPage);
    }

    /**
     * A null or empty list shows a toast whose text depends on tag (1 for courseware, anything
     * else for materials). One document opens directly, and several open a chooser dialog whose
     * item click opens the chosen one.
     */
    void handleDocuments(List<DocumentBean> documents, int tag){
        if (documents != null && documents.size() > 0){
            if (documents.size() == 1){
                documentDetail(documents.get(0));
            } else {
                DialogFactory.getInstance().createDocumentDialog(getContext(), false, documents, new OnItemBtnClickListener() {
                    @Override
                    public void onItemBtnClick(int btnType, int position) {

                    }

                    @Override
                    public void onItemClick(int position) {
                        DocumentBean bean = documents.get(position);
                        documentDetail(bean);
                    }
                }).show();
            }
        }else {
            ToastUtils.init().showToastCenter(getContext(), tag==1?"暂无课件":"暂无资料");
        }
    }

    /**
     * 资料详情
     * @param bean
     */
    void documentDetail(DocumentBean bean){
        // Types 2 and 3 open the video player. Every other type opens the PDF screen with
        // tag_extra 2.
        if (bean.getType() == 2 || bean.getType() == 3){
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("url_extra", bean.getUrl());
            intent.putExtra("title_extra",bean.getTitle());
            startActivity(intent);
        }else {
            Intent intent = new Intent(getContext(), CommonPDFActivity.class);
            intent.putExtra("title_extra",bean.getTitle());
            intent.putExtra("url_extra", bean.getUrl());
            intent.putExtra("tag_extra",2);
            startActivity(intent);
        }
    }

    @Override
    public ClassRecordContact.ClassRecordPresenter initPresenter() {
        return new ClassRecordPresenterImpl(this);
    }

    @Override
    public void showLoadingDialog() {
        // Each call asks DialogFactory for a new loading dialog, and dismissLoadingDialog goes
        // through the same factory.
        DialogFactory.getInstance().createLoadingDialog(getContext(), true).show();
    }

    @Override
    public void dismissLoadingDialog() {
        DialogFactory.getInstance().dismissLoadingDialog();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_class_record_list;
    }

    public String getTitle(){
        return title;
    }

    @Override
    public void onGetClassRecords(boolean success, String msg, PageDataRecords data) {
        // The spinner and the loading dialog are stopped on every answer, success or failure.
        refreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        // A success with null data takes the failure branch.
        if (success && data != null){
            curPageData = data;
            refreshLayout.setEnabled(true);
            classRecordListAdapter.setEnableLoadMore(true);
            // Page 1 replaces the data and scrolls to the top. Later pages are appended and the
            // footer's loading state is completed.
            if (data.getCurrentPage() == 1){
                classRecordListAdapter.replaceData(data.getRecordList());
                recycleClassRecord.scrollToPosition(0);
            }else {
                classRecordListAdapter.addData(data.getRecordList());
                classRecordListAdapter.loadMoreComplete();
            }
            // When the current page equals the last page, load-more ends and no further request
            // fires. e.g. a single page with lastPage 1 ends at once.
            if (data.getCurrentPage() == data.getLastPage()){
                classRecordListAdapter.loadMoreEnd();
            }
            // Visibility follows the item count after the merge, so an empty first page shows the
            // no-data label.
            if (classRecordListAdapter.getItemCount() == 0){
                recycleClassRecord.setVisibility(View.GONE);
                labelRecordNoData.setVisibility(View.VISIBLE);
            }else {
                recycleClassRecord.setVisibility(View.VISIBLE);
                labelRecordNoData.setVisibility(View.GONE);
            }
        }else {
            // With curPageData cleared, the next load-more requests page 1. Existing items stay in
            // the adapter while the list is hidden.
            curPageData = null;
            recycleClassRecord.setVisibility(View.GONE);
            labelRecordNoData.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(true);
            classRecordListAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onGetLiveRoom(boolean success, String msg, LiveRoomBean data) {
        dismissLoadingDialog();
        if (success){
            // A success without a play URL shows a toast instead of opening the web page.
            if (data == null || TextUtils.isEmpty(data.getPlayUrl())){
                ToastUtils.init().showToastCenter(getContext(),"暂无回放");
            }else {
                Intent intent = new Intent(getContext(), CommonWebActivity.class);
                intent.putExtra("url_extra",data.getPlayUrl());
                intent.putExtra("title_extra","课程回放");
                startActivity(intent);
            }
        }else{
            // Failures show the presenter's message.
            ToastUtils.init().showToastCenter(getContext(),msg);
        }
    }

    @Override
    public void onLoginStateChange(UserStatus.LoginState oldState, UserStatus.LoginState newState) {
        // Only flags the change, and the reload happens in visibleToUser.
        statusChanged = true;
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting runs loadData on a later turn of the main thread, not inside the adapter's
        // load-more callback.
        recycleClassRecord.post(new Runnable() {
            @Override
            public void run() {
                loadData(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes the observer added in firstLoad so UserStatus stops holding this fragment.
        UserStatus.ins().removeLoginObserver(this);
        super.onDestroy();
    }
}
