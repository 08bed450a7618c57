/*
 * Shows a grid of teachers for an order and sends each one either to time selection or to the
 * teacher's profile. initDate reads the order id, the is_button flag and the charge id, then asks
 * the presenter for the list. onGetTeacherList either refills the shared teachers list the adapter
 * shows, or shows the error and lets the user close the screen.
 */
package com.talmedor.superkid.activity.orderclass;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.ClassInfoViewImpl;
import com.talmedor.superkid.ui.activity.order.TeacherDetailActivity;
import com.talmedor.superkid.adapter.classinfo.SelectTeacherAdapter;
import com.talmedor.superkid.bean.TeacherBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择老师页面
 */

public class SelectTeacherActivity extends ClassInfoViewImpl {

    private GridView gv_teacher;

    private SelectTeacherAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place on each successful
     * reply.
     */
    private List<TeacherBean> teachers;
    private int orderId;
    private int isButton;
    private int chargeId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_teacher;
    }

    @Override
    protected void initView() {
        gv_teacher = (GridView) findViewById(R.id.gv_select_teacher);
        teachers = new ArrayList<>();
        mAdapter = new SelectTeacherAdapter(this, teachers);
        mAdapter.setOnItemBtnClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemBtnClick(int clickType, int position) {
                switch (clickType){
                    case 1://选择老师

                        TeacherBean teacherBean = mAdapter.getItem(position);

                        Intent intent = new Intent(SelectTeacherActivity.this, SelectTimeActivity.class);
                        // The order_id passed on is this teacher entry's own id, not the orderId
                        // field read from this screen's extras, while charge_id is passed through
                        // unchanged.
                        intent.putExtra("teacher_id", teacherBean.getTeacherId());
                        intent.putExtra("order_id", teacherBean.getId());
                        intent.putExtra("charge_id",chargeId);
                        startActivity(intent);
                        break;
                    case 2://老师简介
                        teacherBean = mAdapter.getItem(position);
                        // The profile gets the same three extras as the select case.
                        Intent detailIntent = new Intent(SelectTeacherActivity.this, TeacherDetailActivity.class);
                        detailIntent.putExtra("teacher_id", teacherBean.getTeacherId());
                        detailIntent.putExtra("order_id", teacherBean.getId());
                        detailIntent.putExtra("charge_id",chargeId);
                        startActivity(detailIntent);
                        break;
                }
            }
        });
        gv_teacher.setAdapter(mAdapter);
    }


    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.setTitle("选择外教", 0, 0);
        titleLayoutView.setHomeBack(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent != null){
            // Missing extras become -1; with no intent at all the fields keep 0, and the request
            // below still runs either way.
            orderId = intent.getIntExtra("order_id",-1);
            isButton = intent.getIntExtra("is_button",-1);
            chargeId = intent.getIntExtra("charge_id",-1);
        }

        presenter.getTeacherList(this, orderId,isButton);
    }

    @Override
    public void onGetTeacherList(boolean result, String msg, List<TeacherBean> teacherList) {
        if (result) {
            teachers.clear();
            teachers.addAll(teacherList);
            mAdapter.notifyDataSetChanged();
        } else {//提示错误信息后退出
            // An empty message gives no dialog, so the screen stays open with its current list;
            // with a message, OK closes the screen.
            if(!TextUtils.isEmpty(msg)){
                DialogFactory.getInstance().createSystemDialog(this, msg, false, new DialogFactory.OnDialogListener() {
                    @Override
                    public void onDialogOK() {
                        finish();
                    }
                    @Override
                    public void onDialogCancel() {
                    }
                });
            }

        }
    }
}
