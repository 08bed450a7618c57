/*
 * Shows a teacher's profile, lets the user follow or unfollow the teacher and starts booking.
 * initDate reads the teacher and order ids and requests the detail only for a nonzero teacher id.
 * onGetTeacherDetail stores the result in teacherDetail, records the follow state at entry and
 * fills the views through setInfo, which also builds the media strip. The follow button calls add
 * or delete on the presenter, depending on the current flag, and the two callbacks update
 * teacherDetail and the button's state. Leaving through the title back, or through system Back,
 * returns RESULT_OK with the teacher id when the follow flag differs from its entry value.
 */
package com.talmedor.superkid.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.MediaBean;
import com.talmedor.superkid.bean.TeacherBean;
import com.talmedor.superkid.bean.TeacherDetailBean;
import com.talmedor.superkid.bean.TeacherOptionsBean;
import com.talmedor.superkid.mvp.TeacherContact;
import com.talmedor.superkid.mvp.presenter.TeacherPresenterImpl;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.ui.adapter.MediaAdapter;
import com.talmedor.superkid.ui.media.PhotoActivity;
import com.talmedor.superkid.ui.media.VideoPlayActivity;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.CircleImageView;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:老师介绍页面
 */
public class TeacherDetailActivity extends UIBarBaseActivity<TeacherContact.TeacherPresenter>
        implements TeacherContact.TeacherView {
    @BindView(R.id.iv_teacher_header)
    CircleImageView ivTeacherHeader;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_sex)
    TextView tvTeacherSex;
    @BindView(R.id.btn_teacher_attention)
    ImageView btnTeacherAttention;
    @BindView(R.id.tv_teacher_school)
    TextView tvTeacherSchool;
    @BindView(R.id.label_teacher_photos)
    LinearLayout labelTeacherPhotos;
    @BindView(R.id.recycle_teacher_photos)
    RecyclerView recycleTeacherPhotos;
    @BindView(R.id.tv_teacher_introduce)
    TextView tvTeacherIntroduce;
    @BindView(R.id.btn_teacher_order)
    TextView btnTeacherOrder;

    private MediaAdapter mediaAdapter;
    private List<MediaBean> mediaBeanList;

    /**
     * teacherId comes from the intent; a value of 0 stops the detail request in initDate.
     */
    private int teacherId, orderId;//老师ID、订单ID
    /**
     * Stays null until the first successful detail callback. Media items exist only after setInfo
     * has run, so the media click can rely on it being set.
     */
    private TeacherDetailBean teacherDetail;
    /**
     * Compared with the current flag when leaving. For example, entering with 0 and then following
     * gives 1 != 0, so a result is set.
     */
    private int preAttentionState;//进入页面时的关注状态

    @Override
    public void onGetTeacherList(boolean isSuccess, String msg, List<TeacherBean> list) {

    }

    @Override
    public void onGetTeacherDetail(boolean isSuccess, String msg, TeacherDetailBean bean) {
        dismissLoadingDialog();
        if (isSuccess) {
            teacherDetail = bean;
            // The baseline is taken from the freshly loaded bean, before any follow toggle changes
            // it.
            preAttentionState = bean.getAttention();
            setInfo();
        } else {
            ToastUtils.init().showToastCenter(this, msg);
        }
    }

    @Override
    public void onGetTeacherOptions(boolean isSuccess, String msg, TeacherOptionsBean bean) {

    }

    @Override
    public void onAddAttention(boolean isSuccess, String msg, int teacherId) {
        dismissLoadingDialog();
        if (isSuccess) {
            // A flag of 1 means followed. The button is deselected for followed and selected for
            // not followed, the same mapping setInfo uses, so the two stay in step.
            teacherDetail.setAttention(1);
            btnTeacherAttention.setSelected(false);
            ToastUtils.init().showToastCenter(this, "关注成功");
        } else {
            ToastUtils.init().showToastCenter(this, msg);
        }
    }

    @Override
    public void onDellAttention(boolean isSuccess, String msg, int teacherId) {
        dismissLoadingDialog();
        if (isSuccess) {
            // Resets the flag to 0, so the next click on the button takes the add branch.
            teacherDetail.setAttention(0);
            btnTeacherAttention.setSelected(true);
            ToastUtils.init().showToastCenter(this, "取消关注");
        } else {
            ToastUtils.init().showToastCenter(this, msg);
        }
    }

    @Override
    protected void initView() {
        mediaBeanList = new ArrayList<>();
        mediaAdapter = new MediaAdapter(this, mediaBeanList);
        mediaAdapter.setOnItemBtnClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemClick(int position) {
                MediaBean mediaBean = mediaAdapter.getItem(position);
                // Type 2 marks the video and type 1 a photo, as set in setPhotos. A video opens
                // only when its URL is non-empty.
                if (mediaBean.getType() == 2 && !TextUtils.isEmpty(mediaBean.getUrl())) {//点击视频
                    Intent intent = newIntent(VideoPlayActivity.class);
                    intent.putExtra("url_extra", mediaBean.getUrl());
                    intent.putExtra("title_extra", teacherDetail.getTeacherName());
                    startActivity(intent);
                } else if (mediaBean.getType() == 1) {//点击照片
                    // Tapping any photo opens the whole photo list rather than only the tapped
                    // photo. The cast needs getPhotos to return an ArrayList at runtime, because
                    // putStringArrayListExtra takes one.
                    ArrayList<String> photos = (ArrayList<String>) teacherDetail.getPhotos();
                    if (photos != null && photos.size() > 0) {
                        Intent intent = newIntent(PhotoActivity.class);
                        intent.putStringArrayListExtra("data_extra", photos);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onItemBtnClick(int position, int btnId) {

            }
        });
        // A horizontal strip, so the video and photos scroll sideways.
        recycleTeacherPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycleTeacherPhotos.setAdapter(mediaAdapter);
        btnTeacherAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before the detail has loaded are ignored.
                if (teacherDetail != null) {
                    showLoadingDialog();
                    // A flag of 1 removes the follow; any other value adds one.
                    if (teacherDetail.getAttention() == 1) {//取消关注
                        presenter.delTeacherAttention(TeacherDetailActivity.this, teacherDetail.getId());

                    } else {//关注老师
                        presenter.addTeacherAttention(TeacherDetailActivity.this, teacherDetail.getId());
                    }
                }
            }
        });
        btnTeacherOrder.setOnClickListener(new View.OnClickListener() {
            @Override //进入选择时间页面
            public void onClick(View view) {
                // The ids come from the launching intent, not from teacherDetail, so booking works
                // even if the detail failed to load.
                Intent intent = newIntent(SelectDateActivity.class);
                intent.putExtra("teacher_id", teacherId);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
            }
        });
    }

    /**
     * Copies teacherDetail into the views; it does nothing while teacherDetail is null.
     */
    private void setInfo() {
        if (teacherDetail != null) {
            //老师头像
            GlideUtils.getInstance().loadHeaderImage(this, ivTeacherHeader, teacherDetail.getTeacherHeader());
            //老师姓名
            tvTeacherName.setText(teacherDetail.getTeacherName());
            //老师性别
            tvTeacherSex.setText(teacherDetail.getSex());
            //关注状态
            if (teacherDetail.getAttention() == 1) {//已关注
                btnTeacherAttention.setSelected(false);
            } else {//未关注
                btnTeacherAttention.setSelected(true);
            }
            //毕业学校信息
            if (TextUtils.isEmpty(teacherDetail.getSchool())) {
                // A null or empty school hides the whole line, so no bare prefix is shown.
                tvTeacherSchool.setVisibility(View.GONE);
            } else {
                tvTeacherSchool.setVisibility(View.VISIBLE);
                tvTeacherSchool.setText("毕业于：" + teacherDetail.getSchool());
            }
            //老师简介
            tvTeacherIntroduce.setText(teacherDetail.getTeacherInfo());

            //设置视频照片
            setPhotos(teacherDetail);
        }

    }

    /**
     * Rebuilds mediaBeanList from scratch, with the video first and then the photos in their given
     * order. For example, one video and three photos give four items, and position 0 is the video.
     * When nothing is added, the section is hidden.
     */
    private void setPhotos(TeacherDetailBean bean) {
        mediaBeanList.clear();
        if (!TextUtils.isEmpty(bean.getVideo())) {//如果有视频数据
            MediaBean mediaBean = new MediaBean();
            mediaBean.setType(2);
            mediaBean.setUrl(bean.getVideo());
            mediaBeanList.add(mediaBean);
        }
        if (bean.getPhotos() != null && bean.getPhotos().size() > 0) {//如果有图片信息
            for (String url : bean.getPhotos()) {
                MediaBean mediaBean = new MediaBean();
                mediaBean.setType(1);
                mediaBean.setUrl(url);
                mediaBeanList.add(mediaBean);
            }
        }
        if (mediaBeanList.size() > 0) {//如果有数据，显示视频照片模块
            labelTeacherPhotos.setVisibility(View.VISIBLE);
            mediaAdapter.notifyDataSetChanged();
        } else {//否则隐藏
            labelTeacherPhotos.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initTitle(TitleLayoutView layoutView) {
        layoutView.setTitle("老师简介", 0, 0);
        layoutView.setHomeBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A result is set only when the flag has changed. The launching intent is reused,
                // so its original extras come back together with the teacher id.
                if (teacherDetail != null && teacherDetail.getAttention() != preAttentionState) {//关注数据已经发生变化
                    Intent intent = getIntent();
                    intent.putExtra("teacher_id", teacherDetail.getId());
                    setResult(RESULT_OK, intent);

                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system Back leaves the way the title bar's back does, so that a follow change
        // reaches the list too.
        titleBarLayout.findViewById(R.id.layout_title_bar_back).performClick();
    }

    @Override
    protected void initDate(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            teacherId = intent.getIntExtra("teacher_id", 0);
            orderId = intent.getIntExtra("order_id", 0);
            // With no teacher id, no request is made and the page stays empty.
            if (teacherId != 0) {

                showLoadingDialog();
                // The answer arrives in onGetTeacherDetail, which also closes the loading dialog.
                presenter.getTeacherDetail(this, teacherId, orderId);
            }
        }
    }


    @Override
    public TeacherContact.TeacherPresenter initPresenter() {
        return new TeacherPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_detail;
    }
}
