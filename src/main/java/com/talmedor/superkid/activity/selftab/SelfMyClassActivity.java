/*
 * Lists the user's booked classes and lets the user cancel one or open its preview PDF, lesson PDF
 * or preview video. initDate ties the adapter to mClassData and asks the presenter for the list.
 * Pull-to-refresh and each successful cancellation ask for it again, and onGetOrderedClasses
 * refills the list and switches between it and the empty-state view. Item buttons reach
 * onItemBtnClick with a click type and position.
 */
package com.talmedor.superkid.activity.selftab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.ClassInfoViewImpl;
import com.talmedor.superkid.ui.activity.CommonPDFActivity;
import com.talmedor.superkid.activity.common.CommonVideoActivity;
import com.talmedor.superkid.adapter.selftab.MyClassAdapter;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已约课程界面
 */

public class SelfMyClassActivity extends ClassInfoViewImpl implements View.OnClickListener {
    /**
     * Empty-state view with the booking button; shown instead of the list when no classes come
     * back or loading fails.
     */
    private LinearLayout label_none_tips;
    private SwipeRefreshLayout label_class_data;
    private Button btn_order_class;
    private RecyclerView list_class_data;

    private MyClassAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<ClassInfoBean> mClassData;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_my_class;
    }

    @Override
    protected void initView() {
        label_none_tips = (LinearLayout) findViewById(R.id.label_my_class_no_data);
        label_class_data = (SwipeRefreshLayout) findViewById(R.id.swipe_my_ordered_class);
        btn_order_class = (Button) findViewById(R.id.btn_go_order_class);
        list_class_data = (RecyclerView) findViewById(R.id.recycle_my_ordered_class);
        btn_order_class.setOnClickListener(this);

        label_class_data.setRefreshing(false);
        label_class_data.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                label_class_data.setRefreshing(true);
                // Every load passes an empty string as the second argument.
                presenter.getOrderedClasses(SelfMyClassActivity.this, "");
            }
        });
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.showHomeArea();
        titleLayoutView.setHomeBack(this);
        titleLayoutView.hideActionArea();
        titleLayoutView.setTitle(getString(R.string.text_self_label_class), 0, 0);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        mClassData = new ArrayList<>();
        mAdapter = new MyClassAdapter(this, mClassData);
        mAdapter.setOnItemBtnClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemBtnClick(int clickType, int position) {
                // getItem may return null, so each branch checks before using the item.
                final ClassInfoBean classInfoBean = mAdapter.getItem(position);
                switch (clickType) {
                    case MyClassAdapter.CLICK_DROP:
                        if (classInfoBean != null) {
                            // The tip is the teacher name plus the start time formatted as month,
                            // day, hour and minute; matcherString colours that tip in the theme
                            // colour inside the formatted dialog text.
                            String tip = classInfoBean.getTeacherName() + " 老师 " + DateFormatUtil.formatSecDate(classInfoBean.getStartTime(), "MM月dd日 HH:mm");
                            String spanStr = String.format(getString(R.string.text_drop_class_tips), tip);
                            SpannableString span = StringUtils.matcherString(getResources().getColor(R.color.app_theme_color), spanStr, tip);
                            DialogFactory.getInstance().createWarningDialog(SelfMyClassActivity.this, span, false, new DialogFactory.OnDialogListener() {
                                @Override
                                public void onDialogOK() {
                                    // A chargeid of 41 cancels through eventDropPublic, any other
                                    // value through eventDropClass, both keyed by chapter id; the
                                    // two callbacks respond the same way.
                                    if (classInfoBean.getChargeid() == 41) {
                                        presenter.eventDropPublic(SelfMyClassActivity.this, classInfoBean.getChapterId());
                                    } else {
                                        presenter.eventDropClass(SelfMyClassActivity.this, classInfoBean.getChapterId());
                                    }
                                }

                                @Override
                                public void onDialogCancel() {

                                }
                            });
                        }
                        break;
                    case MyClassAdapter.CLICK_PREVIEW:
                        if (classInfoBean != null) {
                            String previewUrl = classInfoBean.getPreviewUrl();
                            if (TextUtils.isEmpty(previewUrl)) {
                                ToastUtils.init().showToastCenter(SelfMyClassActivity.this, "无预习课件");
                                // The return ends the whole click handler after the toast, so no
                                // screen is opened.
                                return;
                            }
                            previewPDF(previewUrl, "课程预习", classInfoBean.getChapterName());
                        }
                        break;
                    case MyClassAdapter.CLICK_LESSON:
                        if (classInfoBean != null) {
                            // The lesson button uses the material URL and opens it in the same PDF
                            // screen as the preview, under a different title.
                            String previewUrl = classInfoBean.getMaterialUrl();
                            if (TextUtils.isEmpty(previewUrl)) {
                                ToastUtils.init().showToastCenter(SelfMyClassActivity.this, "无课件");
                                return;
                            }
                            previewPDF(previewUrl, "课程预览", classInfoBean.getChapterName());
                        }
                        break;
                    case MyClassAdapter.CLICK_VIDEO:
                        if (classInfoBean != null) {
                            String videoUrl = classInfoBean.getVideoUrl();
                            if (TextUtils.isEmpty(videoUrl)) {
                                ToastUtils.init().showToastCenter(SelfMyClassActivity.this, "无课件");
                                return;
                            }
                            // The video screen gets the URL, a title and a tag of 3 as extras.
                            Intent intent = new Intent(SelfMyClassActivity.this, CommonVideoActivity.class);
                            intent.putExtra("url_extra", videoUrl);
                            intent.putExtra("title_extra", "预习视频");
                            intent.putExtra("tag_extra", 3);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        list_class_data.setLayoutManager(new LinearLayoutManager(this));
        list_class_data.setAdapter(mAdapter);
        // The loading dialog is shown only for this first load; refreshes use the swipe indicator
        // instead.
        showLoadingDialog();
        presenter.getOrderedClasses(this, "");
    }

    @Override
    public void onGetOrderedClasses(boolean result, String msg, List<ClassInfoBean> classInfoBeans) {
        if (result) {
            mClassData.clear();
            mClassData.addAll(classInfoBeans);
            mAdapter.notifyDataSetChanged();

            // The swipe indicator is stopped in both the success and failure branches.
            if (label_class_data.isRefreshing()) {
                label_class_data.setRefreshing(false);
            }
            if (classInfoBeans.size() > 0) {
                label_none_tips.setVisibility(View.GONE);
                list_class_data.setVisibility(View.VISIBLE);
            } else {
                label_none_tips.setVisibility(View.VISIBLE);
                list_class_data.setVisibility(View.GONE);
            }
        } else {
            // On failure the empty state is shown but mClassData keeps its earlier items.
            ToastUtils.init().showToastCenter(this, "获取约课信息失败, 请稍后重试！");
            if (label_class_data.isRefreshing()) {
                label_class_data.setRefreshing(false);
            }
            label_none_tips.setVisibility(View.VISIBLE);
            list_class_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEventDropClass(boolean result, String msg) {
        if (result) {
            ToastUtils.init().showToastCenter(this, "取消成功!");
            presenter.getOrderedClasses(this, "");
            // After a successful cancel the list is reloaded and notification 2 is posted; on
            // failure the server message is shown.
            NotifyHelper.getInstance().doNotify(2, null);
        } else {
            ToastUtils.init().showToastCenter(this, msg);
        }
    }

    @Override
    public void onEventDropPublic(boolean result, String msg) {
        if (result) {
            ToastUtils.init().showToastCenter(this, "取消成功!");
            presenter.getOrderedClasses(this, "");
            NotifyHelper.getInstance().doNotify(2, null);
        } else {
            ToastUtils.init().showToastCenter(this, msg);
        }
    }

    @Override
    public void onClick(View v) {
        // Posts notification 4 and closes this screen rather than starting another activity.
        if (v.getId() == R.id.btn_go_order_class) {
            // 进入约课界面
            NotifyHelper.getInstance().doNotify(4, null);
            finish();
        }
    }

    /**
     * Opens the PDF screen with the URL, title and chapter name under the url_extra, title_extra
     * and name_extra keys.
     */
    public void previewPDF(String url, String title, String name) {
        Intent intent = new Intent(this, CommonPDFActivity.class);
        intent.putExtra("url_extra", url);
        intent.putExtra("title_extra", title);
        intent.putExtra("name_extra", name);
        startActivity(intent);
    }
}
