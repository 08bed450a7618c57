/*
 * Shows one teacher's profile and lets the user go on to book a time. initDate reads the teacher,
 * order and charge ids from the intent and asks the inherited presenter for the details.
 * onGetTeacherDetail then fills the views through setData or shows a failure toast. The order
 * button passes the same three ids on to SelectTimeActivity.
 */
package com.talmedor.superkid.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.CommonViewImpl;
import com.talmedor.superkid.activity.orderclass.SelectTimeActivity;
import com.talmedor.superkid.bean.TeacherDetailBean;
import com.talmedor.superkid.utils.DialogFactory;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.views.CircleImageView;
import com.talmedor.superkid.views.MyRatingBar;
import com.talmedor.superkid.views.TitleLayoutView;

public class TeacherDetailActivity extends CommonViewImpl{
    private CircleImageView iv_header;
    private ImageView iv_sex;
    private TextView tv_name, tv_seniority, tv_goodat, tv_description, ev_intro, btn_order;
    private MyRatingBar ratingBar;
    private int teacherId;
    /**
     * Each id defaults to 0 when the intent lacks it. chargeId is only passed on to the next
     * screen and is never sent in the detail request.
     */
    private int orderId, chargeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected void initView() {
        iv_header = (CircleImageView) findViewById(R.id.iv_tdetail_header);
        iv_sex = (ImageView) findViewById(R.id.iv_tdetail_sex);
        btn_order = (TextView) findViewById(R.id.btn_tdetail_order);
        ratingBar = (MyRatingBar) findViewById(R.id.rb_tdetail);
        tv_name = (TextView) findViewById(R.id.tv_tdetail_name);
        tv_seniority = (TextView) findViewById(R.id.tv_tdetail_seniority);
        tv_goodat = (TextView) findViewById(R.id.tv_tdetail_goodat);
        tv_description = (TextView) findViewById(R.id.tv_tdetail_description);
        ev_intro = (TextView) findViewById(R.id.tv_tdetail_intro);

        btn_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherDetailActivity.this, SelectTimeActivity.class);
                intent.putExtra("teacher_id", teacherId);
                intent.putExtra("order_id", orderId);
                intent.putExtra("charge_id", chargeId);
                startActivity(intent);
                // Finishing here takes this screen off the back stack, so Back from the time
                // picker does not return to it.
                finish();
            }
        });
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.setTitle("老师详情");
        titleLayoutView.setHomeAsUp(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no intent, no request is made and the views keep their layout defaults.
        if(intent != null) {
            teacherId = intent.getIntExtra("teacher_id", 0);
            orderId = intent.getIntExtra("order_id", 0);
            chargeId = intent.getIntExtra("charge_id", 0);
            presenter.getTeacherDetail(this, teacherId, orderId);
        }
    }

    @Override
    public void onGetTeacherDetail(boolean result, String msg, TeacherDetailBean teacherDetail) {
        if(result) {
            setData(teacherDetail);
        } else {
            DialogFactory.getInstance().showFailToastCenter(TeacherDetailActivity.this, "获取老师详情失败, 请稍后重试！");
        }
    }

    /**
     * Needs a non-null bean, and it is only called when the presenter reports success.
     */
    private void setData(TeacherDetailBean teacherDetail) {
        tv_name.setText(teacherDetail.getNickname());
        // A years-of-teaching suffix is added to the number, so an experience of 5 shows as
        // 5年以上教龄.
        tv_seniority.setText(teacherDetail.getExperience() + "年以上教龄");
        // A null or empty speciality shows 擅长：无 instead of a bare label.
        if(TextUtils.isEmpty(teacherDetail.getBeGoodAt())) {
            tv_goodat.setText("擅长：无");
        } else {
            tv_goodat.setText("擅长：" + teacherDetail.getBeGoodAt());
        }

        // When the short description is empty its line is hidden entirely, so the layout closes up
        // instead of leaving a blank row.
        if(!TextUtils.isEmpty(teacherDetail.getDesZhSimple())) {
            tv_description.setText(teacherDetail.getDesZhSimple());
            tv_description.setVisibility(View.VISIBLE);
        } else {
            tv_description.setVisibility(View.GONE);
        }
        ev_intro.setText(teacherDetail.getDesZh());
        // recmedal sets the star rating, and the header image is loaded last through GlideUtils.
        ratingBar.setRating(teacherDetail.getRecmedal());
        GlideUtils.getInstance().loadImage(this, iv_header, teacherDetail.getFace(), false);
    }
}
