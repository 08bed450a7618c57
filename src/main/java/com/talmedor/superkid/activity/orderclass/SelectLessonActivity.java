/*
 * Lets the user pick one lesson of a chosen textbook and place a class order for it. initDate
 * reads the teacher, time, order, textbook, charge and lesson-type extras and asks the presenter
 * for lessons. onGetLessonList then fills the shared list that the adapter draws. The screen has
 * two modes held by isAll: a recommended list with a button to view all lessons, and a full list
 * where that button is hidden. Tapping a lesson asks for confirmation before the presenter places
 * the order, and onEventOrderClass reports the outcome.
 */
package com.talmedor.superkid.activity.orderclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.talmedor.superkid.MainActivity;
import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.ClassInfoViewImpl;
import com.talmedor.superkid.activity.common.CommonPDFActivity;
import com.talmedor.superkid.adapter.classinfo.SelectLessonAdapter;
import com.talmedor.superkid.bean.LessonBean;
import com.talmedor.superkid.listener.OnItemBtnClickListener;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.utils.DialogFactory;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.views.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择课程
 */

public class SelectLessonActivity extends ClassInfoViewImpl {

    private RecyclerView recyclerView;
    private Button btn_select;//查看全部课时
    private int teacherId;
    private int timeId;
    private String orderId;
    private int bookId;//教材id，根据教材id查询课程
    private int lessonType;//课程类型

    private int chargeId;//传递过来的chargeId
    private SelectLessonAdapter mAdapter;
    /**
     * Backing list handed to mAdapter; onGetLessonList replaces its contents in place so the
     * adapter keeps the same reference.
     */
    private List<LessonBean> list;
    /**
     * Copy of the recommended lessons, taken only while not in all mode, so it still holds the
     * first result after the user switches to the full list.
     */
    private List<LessonBean> recommendList;
    private boolean isAll;//是否查看全部课程
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_lesson;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycle_select_lesson);
        btn_select = (Button) findViewById(R.id.btn_select_lessen);
        recommendList = new ArrayList<>();
        list = new ArrayList<>();
        mAdapter = new SelectLessonAdapter(this, list);
        mAdapter.setOnItemClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemClick(int position) {
                // getItem may give null, so the dialog is shown only for a real lesson; the order
                // combines this lesson's catid, id and orderid with the charge, time and teacher
                // ids from the extras.
                final LessonBean lesson = mAdapter.getItem(position);
                if (lesson != null) {
                    SpannableString span = getSelectLessonTip(lesson);
                    DialogFactory.getInstance().createWarningDialog(SelectLessonActivity.this, span, false, new DialogFactory.OnDialogListener() {
                        @Override
                        public void onDialogOK() {
                            //调用下单接口
                            presenter.eventOrderClass(SelectLessonActivity.this, chargeId, timeId, lesson.getCatid(), teacherId,
                                    lesson.getId(), lesson.getOrderid());
                        }

                        @Override
                        public void onDialogCancel() {

                        }
                    });
                }
            }

            @Override
            public void onItemBtnClick(int clickType, int position) {
                switch (clickType) {
                    case 1://课程预览
                        LessonBean lessonBean = mAdapter.getItem(position);
                        String url = lessonBean.getMaterialUrl();
                        // An empty or missing material URL ends the click with a toast instead of
                        // opening the preview.
                        if (TextUtils.isEmpty(url)) {
                            DialogFactory.getInstance().showCommonToastCenter(SelectLessonActivity.this, "暂无预览");
                            return;
                        }
                        //跳转到PDF预览页面
                        Intent intent = new Intent(SelectLessonActivity.this, CommonPDFActivity.class);
                        intent.putExtra("url_extra", url);
                        intent.putExtra("title_extra", "课程预览");
                        intent.putExtra("name_extra", lessonBean.getLessonName());
                        SelectLessonActivity.this.startActivity(intent);
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        //查看所有课程
        btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAll must be set before the request, because onGetLessonList reads it when the
                // reply arrives to decide how to treat the result.
                isAll = true;
                presenter.getLessonList(SelectLessonActivity.this, teacherId, orderId, timeId, bookId, 2);
            }
        });
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.showHomeArea();
        titleLayoutView.setTitle(R.string.text_select_lesson);
        titleLayoutView.setHomeAsUp(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            teacherId = intent.getIntExtra("teacher_id", 0);
            timeId = intent.getIntExtra("time_id", 0);
            orderId = intent.getStringExtra("order_id");
            bookId = intent.getIntExtra("book_id", 0);
            chargeId = intent.getIntExtra("charge_id", 0);
            lessonType = intent.getIntExtra("lesson_type", 0);

            // Lesson type 2 opens straight in all mode, so the first request uses mode 2 and no
            // recommended copy is kept; any other type starts with mode 1.
            if (lessonType == 2) {
                isAll = true;
            }
            presenter.getLessonList(this, teacherId, orderId, timeId, bookId, isAll ? 2 :1);
        }


    }

    //获取课程列表回调
    @Override
    public void onGetLessonList(boolean result, String msg, List<LessonBean> lessonList) {
        if (result) {
            if (!isAll) {//推荐课程不再变化，对于全部的可以每次请求更新
                recommendList.clear();
                recommendList.addAll(lessonList);
                mAdapter.setRecommendList(recommendList);
            }

            // Example: opened with type 1, the first reply fills both lists and shows the button;
            // after the button sets isAll, the next reply replaces only list and hides the button,
            // and nothing here sets isAll back to false.
            list.clear();
            list.addAll(lessonList);
            mAdapter.setAll(isAll);
            mAdapter.notifyDataSetChanged();
            if (isAll) {//如果显示全部课程，不再显示底部的查看全部课时
                btn_select.setVisibility(View.GONE);
            } else {
                btn_select.setVisibility(View.VISIBLE);
            }
        } else {
            DialogFactory.getInstance().showFailToastCenter(this, "获取课程失败, 请稍后重试！");
        }
    }

    //选择课程时提示
    private SpannableString getSelectLessonTip(LessonBean lesson) {
        SpannableString string;
        // A missing lesson or an id of 0 gets a plain error text instead of the formatted tip.
        if (lesson == null || lesson.getId() == 0) {
            string = new SpannableString("时间选择错误");
        } else {
            String tip = lesson.getLessonName();
            // The lesson name is put into the tip template, then passed again with the theme color
            // so StringUtils can mark that name inside the text.
            String spanStr = String.format(getString(R.string.text_select_time_tips), tip);
            string = StringUtils.matcherString(getResources().getColor(R.color.app_theme_color), spanStr, tip);
        }
        return string;
    }

    /**
     * 下单回调
     * @param result
     * @param msg
     */
    @Override
    public void onEventOrderClass(boolean result, String msg) {
        // On success the server message is shown, NotifyHelper is called with code 1 and
        // MainActivity is started; this screen is not finished here.
        if(result){
            DialogFactory.getInstance().showCommonToastCenter(this,msg);
            //通知更新课程
            NotifyHelper.getInstance().doNotify(1,null);
            //跳转到主页
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }else{
            DialogFactory.getInstance().showFailToastCenter(this,msg);
        }
    }
}
