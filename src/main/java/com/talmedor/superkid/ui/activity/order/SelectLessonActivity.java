/*
 * Lists the lessons available for a chosen slot, teacher and order, and books the one the user
 * confirms. initDate reads the ids, a book id and a lesson type from the intent and requests
 * lessons. onGetLessonList fills the list that the adapter shows and switches between the list
 * view and the empty view. Tapping an item confirms and books it through orderClass, the item's
 * button opens a PDF preview, and the free-choice button reloads with isAll set. isAll controls
 * both the request and whether the free-choice button stays visible.
 */
package com.talmedor.superkid.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.LessonBean;
import com.talmedor.superkid.bean.TextBookBean;
import com.talmedor.superkid.mvp.SelectMaterialContact;
import com.talmedor.superkid.mvp.presenter.SelectMaterialPresenterImpl;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.ui.activity.CommonPDFActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.adapter.SelectLessonAdapter;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 选择课程
 */
public class SelectLessonActivity extends UIBarBaseActivity<SelectMaterialContact.SelectMaterialPresenter> implements SelectMaterialContact.SelectMaterialView {

    @BindView(R.id.label_lesson_data)
    View labelLessonData;//课程列表放到该布局
    @BindView(R.id.label_lesson_no_data)
    View labelLessonNoData;//无更多课程
    @BindView(R.id.recycle_select_lesson)
    RecyclerView recycleSelectLesson;
    @BindView(R.id.btn_select_lessen)
    TextView btnSelectLessen;//自选课程
    /**
     * The adapter wraps list, and list is changed in place, so the adapter sees new lessons after
     * notifyDataSetChanged.
     */
    private SelectLessonAdapter mAdapter;
    private List<LessonBean> list;//课程列表
    /**
     * calendarId comes from the "time_id" extra and lessonType from "lesson_type"; each defaults
     * to 0.
     */
    private int teacherId, orderId, calendarId,lessonType;
    /**
     * Set to true when lessonType is 2 or when the free-choice button is pressed; nothing in this
     * class sets it back to false.
     */
    private boolean isAll;
    /**
     * Read from the "material_type" extra and sent with every lesson-list request.
     */
    private int bookId;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_lesson;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        mAdapter = new SelectLessonAdapter(this, list);
        mAdapter.setOnItemClickListener(new OnItemBtnClickListener() {
            /**
             * item click
             *点击弹出确认预约
             * @param position
             */
            @Override
            public void onItemClick(int position) {
                final LessonBean lesson = mAdapter.getItem(position);
                // getItem can return null, and tapping such an item does nothing.
                if (lesson == null) {
                    return;
                }
                SpannableString tip = getSelectLessonTip(lesson);
                DialogFactory.getInstance().createWarningDialog(SelectLessonActivity.this, tip, false, new DialogFactory.OnDialogListener() {
                    @Override
                    public void onDialogOK() {
                        //提交选择,ordersubmit
                        if (lesson.getMaterialId() == 0) {
                            return;
                        }
                        showLoadingDialog();
                        // The last argument is the lesson's material id, whereas the direct
                        // booking on the date screen passes 0.
                        presenter.orderClass(SelectLessonActivity.this,orderId,teacherId,calendarId,lesson.getMaterialId());
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                }).show();
            }
            /**
             * item button click
             *点击查看课程
             * @param viewType
             * @param position
             */
            @Override
            public void onItemBtnClick(int viewType, int position) {
                // Only view type 1 opens a preview; other button types are ignored.
                if (viewType == 1){
                    final LessonBean lessonBean = mAdapter.getItem(position);
                    String url = lessonBean.getMaterialUrl();
                    // A null or empty URL shows a "no preview" toast instead of opening the
                    // viewer.
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(SelectLessonActivity.this, CommonPDFActivity.class);
                        intent.putExtra("url_extra", url);
                        intent.putExtra("title_extra", "课程预览");
                        intent.putExtra("name_extra", lessonBean.getLessonName());
                        startActivity(intent);
                    } else {
                        ToastUtils.init().showToastCenter(SelectLessonActivity.this, "暂无预览");
                    }
                }
            }
        });
        recycleSelectLesson.setLayoutManager(new LinearLayoutManager(this));
        recycleSelectLesson.setAdapter(mAdapter);
        btnSelectLessen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAll is set before the request so that the reply hides this button.
                isAll = true;
                showLoadingDialog();
                presenter.getLessonList(SelectLessonActivity.this,orderId,teacherId,calendarId,bookId,isAll);
            }
        });
    }

    @Override
    protected void initTitle(TitleLayoutView titleView) {
        titleView.showHomeArea();
        titleView.setTitle(getResources().getString(R.string.text_select_lesson),0,0);
        titleView.setHomeBack(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null){
            teacherId = intent.getIntExtra("teacher_id", 0);
            calendarId = intent.getIntExtra("time_id", 0);
            orderId = intent.getIntExtra("order_id", 0);
            bookId = intent.getIntExtra("material_type", 0);
            lessonType = intent.getIntExtra("lesson_type", 0);

            // Lesson type 2 starts in all-lessons mode, so the free-choice button is hidden after
            // the first load.
            if (lessonType == 2){
                isAll = true;
            }
            showLoadingDialog();
            presenter.getLessonList(this,orderId,teacherId,calendarId,bookId,isAll);
        }
    }

    @Override
    public void onGetLessonList(boolean isSuccess, String msg, List<LessonBean> datas) {
        dismissLoadingDialog();
        if (isSuccess){
            list.clear();
            list.addAll(datas);
            // On an empty result, notifyDataSetChanged is not called and the button's visibility
            // is left as it was.
            if (list.size() == 0){
                labelLessonData.setVisibility(View.GONE);
                labelLessonNoData.setVisibility(View.VISIBLE);
            }else {
                labelLessonData.setVisibility(View.VISIBLE);
                labelLessonNoData.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
                if (isAll){
                    btnSelectLessen.setVisibility(View.GONE);
                }else {
                    btnSelectLessen.setVisibility(View.VISIBLE);
                }
            }
        }else {
            // A failed request shows the empty view and toasts the server message.
            labelLessonData.setVisibility(View.GONE);
            labelLessonNoData.setVisibility(View.VISIBLE);
            ToastUtils.init().showToastCenter(this, msg);
        }
    }

    private SpannableString getSelectLessonTip(LessonBean lessonBean) {
        if (lessonBean == null || lessonBean.getMaterialId() == 0){
            return new SpannableString("时间选择错误");
        }
        // Only the lesson name goes into the same format string that the date screen uses.
        String sb = lessonBean.getLessonName();
        String string = String.format(getString(R.string.text_select_time_tips), sb);
        return StringUtils.matcherString(getResources().getColor(R.color.app_theme_color), string,sb);
    }

    @Override
    public void onOrderClass(boolean isSuccess, String msg) {
        dismissLoadingDialog();
        // Same handling as the date screen: toast, NotifyHelper signal, then MainActivity.
        if (isSuccess){
            ToastUtils.init().showToastCenter(this, msg);
            NotifyHelper.getInstance().doNotify(1,null);
            startActivity(new Intent(this, MainActivity.class));
        }else {
            ToastUtils.init().showToastCenter(this, msg);
        }
    }

    @Override
    public void onGetTextBookList(boolean isSuccess, String msg, List<TextBookBean> datas) {

    }

    @Override
    public SelectMaterialContact.SelectMaterialPresenter initPresenter() {
        return new SelectMaterialPresenterImpl(this);
    }
}
