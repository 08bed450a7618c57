/*
 * Lists the textbooks available for a chosen teacher and time slot and forwards the selected one
 * to lesson selection. initDate reads the teacher, time, order and charge extras and asks the
 * presenter for textbooks, and onGetTextbookList fills the list the adapter shows. The adapter
 * tracks the selected item, a selection callback enables the done button, and the done click
 * passes the book's catid and type plus the carried ids to SelectLessonActivity.
 */
package com.talmedor.superkid.activity.orderclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.ClassInfoViewImpl;
import com.talmedor.superkid.adapter.classinfo.SelectTextbookAdapter;
import com.talmedor.superkid.bean.TextBookBean;
import com.talmedor.superkid.listener.OnItemBtnClickListener;
import com.talmedor.superkid.utils.DialogFactory;
import com.talmedor.superkid.views.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择教材页面
 */

public class SelectTextbookActivity extends ClassInfoViewImpl {


    private RecyclerView recyclerView;
    private SelectTextbookAdapter mAdapter;
    private TextView tvSelect;//选择完成

    private int teacherId;
    private int timeId;
    /**
     * Kept as a String and sent on with putExtra, so SelectLessonActivity reads it with
     * getStringExtra under the same key.
     */
    private String orderId;

    private int chargeId;//传递给下一个界面的chargeId

    private List<TextBookBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_textbook;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycle_select_textbook);
        tvSelect = (TextView) findViewById(R.id.tv_select_done);

        // mAdapter is assigned further down, but this listener only reads it at click time, after
        // initView has finished.
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check skips the jump when getItem returns no book for the current click
                // position.
                TextBookBean textbook = mAdapter.getItem(mAdapter.getClickPosition());
                if (textbook != null) {
                    int bookId = textbook.getCatid();
                    int lessenType = textbook.getType();
                    //获取当前教材的课程列表
                    Intent intent = new Intent(SelectTextbookActivity.this, SelectLessonActivity.class);
                    intent.putExtra("book_id", bookId);
                    intent.putExtra("teacher_id", teacherId);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("time_id", timeId);
                    intent.putExtra("charge_id",chargeId);
                    // SelectLessonActivity reads lesson_type as an int; a value of 2 makes it open
                    // in its full-list mode.
                    intent.putExtra("lesson_type",lessenType);
                    startActivity(intent);
                }
            }
        });

        list = new ArrayList<>();
        mAdapter = new SelectTextbookAdapter(this, list);
        mAdapter.setOnItemClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemClick(int position) {

            }
            @Override
            public void onItemBtnClick(int clickType, int position) {
                switch (clickType) {
                    case 1:
                        // A click position of -1 means nothing is selected, so the done button is
                        // enabled exactly when the adapter reports a selection.
                        tvSelect.setEnabled(mAdapter.getClickPosition() != -1);
                        break;
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.showHomeArea();
        titleLayoutView.setTitle(R.string.text_select_textbook);
        titleLayoutView.setHomeAsUp(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            teacherId = intent.getIntExtra("teacher_id", 0);
            timeId = intent.getIntExtra("time_id", 0);
            orderId = intent.getStringExtra("order_id");
            chargeId = intent.getIntExtra("charge_id",0);

            presenter.getTextbookList(this, teacherId, orderId, timeId);
        }
    }

    @Override
    public void onGetTextbookList(boolean result, String msg, List<TextBookBean> textbookList) {
        if (result) {
            list.clear();
            list.addAll(textbookList);
            mAdapter.notifyDataSetChanged();
        } else {//弹出警告弹出框
            if(!TextUtils.isEmpty(msg)){
                // A failure with an empty message shows nothing; otherwise a warning dialog with
                // no listener appears and the screen stays open.
                DialogFactory.getInstance().createWarningDialog(this, msg, false, null);
            }
        }
    }
}
