/*
 * Shows a list of teachers in a RecyclerView. The integer argument PARAM_TYPE chooses the mode: 1
 * shows every teacher given to setData, and 2 keeps only those whose isCollection is 1. setData
 * refills the list shared with the adapter and switches between the list and an empty-state panel.
 * Button taps on items are resolved to a TeacherBean and passed to an outside OnItemClickListener.
 * The fragment has no presenter, and firstLoad does nothing, so data comes only through setData.
 */
package com.talmedor.superkid.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.baseImpl.BaseFragment;
import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.TeacherBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.ui.adapter.TeacherListAdapter;
import com.talmedor.superkid.ui.common.DialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师列表fragment
 */

public class TeacherListFragment extends BaseFragment {
    @BindView(R.id.recycle_teacher)
    RecyclerView recycleTeacher;
    @BindView(R.id.tv_none_tip)
    TextView tvNoneTip;
    @BindView(R.id.label_teacher_no_data)
    LinearLayout labelTeacherNoData;

    /**
     * 筛选类型 1:全部 2:已收藏
     */
    private int type;
    private String title;
    /**
     * The adapter holds this same list object, so setData changes it in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<TeacherBean> teacherBeans;
    private TeacherListAdapter teacherListAdapter;

    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_TYPE = "param_type";

    public String getTitle() {
        return title;
    }

    /**
     * A listener may be set at any time; while it is null, button taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    @Override
    protected void initView() {
        teacherBeans = new ArrayList<>();
        teacherListAdapter = new TeacherListAdapter(getActivity(), teacherBeans);
        teacherListAdapter.setOnItemBtnClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemBtnClick(int id, int position) {
                // The position is turned into a bean when the tap happens, so the item reflects
                // the current list contents.
                TeacherBean teacherBean = teacherListAdapter.getItem(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(id, teacherBean);
                }
            }
        });
        recycleTeacher.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleTeacher.setAdapter(teacherListAdapter);

        // Without arguments, type stays 0, title stays null and the empty tip keeps its layout
        // text.
        if (getArguments() != null) {
            /**
             * 筛选类型 1:全部 2:已收藏
             */
            title = getArguments().getString(PARAM_TITLE);
            type = getArguments().getInt(PARAM_TYPE);

            if (type == 1) {
                tvNoneTip.setText("暂时没有老师信息！");
            } else if (type == 2) {
                tvNoneTip.setText("您还没有关注的老师哦！");
            }
        }
    }

    /**
     * 设置老师数据
     *
     * @param beans
     */
    public void setData(List<TeacherBean> beans) {
        // Null or empty input only switches the panels; the previous teacherBeans contents stay in
        // the adapter.
        if (beans == null || beans.size() == 0) {
            recycleTeacher.setVisibility(View.GONE);
            labelTeacherNoData.setVisibility(View.VISIBLE);
        } else {
            recycleTeacher.setVisibility(View.VISIBLE);
            labelTeacherNoData.setVisibility(View.GONE);

            // For type 2 with input flags 1, 0, 1, two teachers are kept and shown.
            if (type == 1) {
                //全部
                teacherBeans.clear();
                teacherBeans.addAll(beans);
                teacherListAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                //已收藏
                teacherBeans.clear();
                for (TeacherBean teacherBean : beans) {
                    if (teacherBean.getIsCollection() == 1) {
                        teacherBeans.add(teacherBean);
                    }
                }
                // The filter can empty the list even when the input was not empty, for example
                // when every flag is 0, so the panels are checked again here.
                if (teacherBeans.size() == 0) {
                    recycleTeacher.setVisibility(View.GONE);
                    labelTeacherNoData.setVisibility(View.VISIBLE);
                } else {
                    recycleTeacher.setVisibility(View.VISIBLE);
                    labelTeacherNoData.setVisibility(View.GONE);
                    teacherListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * id is the id of the tapped button as reported by the adapter, and teacherBean is the item at
     * that position.
     */
    public interface OnItemClickListener {
        void onItemClick(int id, TeacherBean teacherBean);
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_teacher_list;
    }

    @Override
    public IBasePresenter initPresenter() {
        // No presenter: the fragment holds no logic beyond showing what setData passes in.
        return null;
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is held by the DialogFactory singleton, so dismissLoadingDialog can close it
        // without a reference here.
        DialogFactory.getInstance().createLoadingDialog(getContext(), true).show();
    }

    @Override
    public void dismissLoadingDialog() {
        DialogFactory.getInstance().dismissLoadingDialog();
    }
}
