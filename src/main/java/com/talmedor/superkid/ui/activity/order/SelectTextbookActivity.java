/*
 * Shows the textbooks available for a chosen teacher, order and time slot, and hands the tapped
 * one on to lesson selection. initDate reads the teacher, time and order ids from the launching
 * intent, shows a loading dialog and asks the presenter for the list. The presenter answers
 * through onGetTextBookList, which refills the list the adapter was built on and switches between
 * the list and the empty label. Tapping a row passes the same three ids, plus the textbook's id
 * and type, on to SelectLessonActivity. The other callbacks of the view contract do nothing here.
 */
package com.talmedor.superkid.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.LessonBean;
import com.talmedor.superkid.bean.TextBookBean;
import com.talmedor.superkid.mvp.SelectMaterialContact;
import com.talmedor.superkid.mvp.presenter.SelectMaterialPresenterImpl;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.ui.adapter.SelectTextbookAdapter;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:教材选择页面
 */
public class SelectTextbookActivity extends UIBarBaseActivity<SelectMaterialContact.SelectMaterialPresenter>
        implements SelectMaterialContact.SelectMaterialView {
    @BindView(R.id.recycle_select_textbook)
    RecyclerView recyclerView;
    @BindView(R.id.label_book_no_data)
    LinearLayout labelNoData;

    /**
     * Handed to the adapter once in initView and afterwards only cleared and refilled in place, so
     * the adapter always reads the same instance.
     */
    private List<TextBookBean> list;
    private SelectTextbookAdapter mAdapter;
    /**
     * Each id is 0 when the launching intent lacks it; they are only passed on to the presenter
     * and to the next screen.
     */
    private int teacherId, orderId;
    private int calendarId;

    @Override
    protected void initView() {

        list = new ArrayList<>();
        mAdapter = new SelectTextbookAdapter(this, list);
        mAdapter.setOnItemClickListener(new OnItemBtnClickListener() {
            @Override//跳转到课时选择页面
            public void onItemClick(int position) {
                // A null item is skipped, so a tap on such a row does nothing.
                TextBookBean bean = mAdapter.getItem(position);
                if (bean != null) {
                    int materialId = bean.getMaterialId();//教材ID
                    int type = bean.getType();//教材类型
                    Intent intent = new Intent(SelectTextbookActivity.this, SelectLessonActivity.class);
                    // The next screen reads these extras by their string keys, so a key renamed
                    // here must also be renamed there.
                    intent.putExtra("material_type", materialId);
                    intent.putExtra("teacher_id", teacherId);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("time_id", calendarId);
                    intent.putExtra("lesson_type", type);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemBtnClick(int position, int btnId) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initTitle(TitleLayoutView layoutView) {
        layoutView.setTitle(getString(R.string.text_select_textbook), 0, 0);
        layoutView.setHomeBack(this);
    }

    @Override
    protected void initDate(Bundle bundle) {
        Intent intent = getIntent();
        // Without an intent nothing is requested, and the loading dialog is never shown.
        if (intent != null) {
            this.teacherId = intent.getIntExtra("teacher_id", 0);
            this.calendarId = intent.getIntExtra("time_id", 0);
            this.orderId = intent.getIntExtra("order_id", 0);

            showLoadingDialog();
            presenter.getTextBookList(this, orderId, teacherId, calendarId);
        }
    }


    @Override
    public SelectMaterialContact.SelectMaterialPresenter initPresenter() {
        return new SelectMaterialPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_textbook;
    }


    @Override
    public void onGetTextBookList(boolean isSuccess, String msg, List<TextBookBean> list) {
        // The dialog is closed on both outcomes, which balances the showLoadingDialog call in
        // initDate.
        dismissLoadingDialog();
        if (isSuccess) {
            // The list is cleared and refilled rather than replaced because the adapter keeps a
            // reference to this exact list; a result of size 0 shows the no-data label instead.
            this.list.clear();
            this.list.addAll(list);
            mAdapter.notifyDataSetChanged();
            if (this.list.size() == 0) {//没有数据
                labelNoData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {//有数据
                labelNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure the label is shown and the message is toasted, but the list's visibility
            // is left unchanged.
            labelNoData.setVisibility(View.VISIBLE);
            ToastUtils.init().showToastCenter(this, msg);
        }
    }

    @Override
    public void onOrderClass(boolean isSuccess, String msg) {

    }

    @Override
    public void onGetLessonList(boolean isSuccess, String msg, List<LessonBean> list) {

    }
}
