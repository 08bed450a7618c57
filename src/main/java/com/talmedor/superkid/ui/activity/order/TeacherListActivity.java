/*
 * Shows the teachers for one order on two tabbed pages that receive the same list. On start it
 * loads the list unfiltered. It reloads whenever the filter screen returns a choice, and it keeps
 * that choice so the next filter launch preselects it. Follow changes, whether made here through
 * the presenter or reported back by the detail screen, flip a flag on the shared list in place.
 * The whole list is then pushed to every page again. Choosing a date or opening details starts
 * other screens with the order id and teacher id.
 */
package com.talmedor.superkid.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.CustomTab;
import com.talmedor.superkid.bean.TeacherBean;
import com.talmedor.superkid.bean.TeacherDetailBean;
import com.talmedor.superkid.bean.TeacherOptionsBean;
import com.talmedor.superkid.mvp.TeacherContact;
import com.talmedor.superkid.mvp.presenter.TeacherPresenterImpl;
import com.talmedor.superkid.ui.UIBaseActivity;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.ui.fragment.TeacherListFragment;

import java.util.ArrayList;
import java.util.List;

public class TeacherListActivity extends UIBaseActivity<TeacherContact.TeacherPresenter> implements TeacherContact.TeacherView, TeacherListFragment.OnItemClickListener {
    /**
     * Request codes that let onActivityResult tell a filter result from a detail result.
     */
    private static final int REQUEST_CODE_FILTER = 17;
    private static final int REQUEST_CODE_DETAIL = 18;

    @BindView(R.id.tab_teacher)
    TabLayout tabTeacher;
    @BindView(R.id.vp_teacher)
    ViewPager vpTeacher;
    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.btn_action)
    View btnAction;

    private int orderId;
    /**
     * Last filter choice, sent to the filter screen for preselection and to the presenter for
     * reloading; starts as 0 and null.
     */
    private int selectSex;
    private String selectOptions;

    private List<TeacherListFragment> fragments;

    private List<CustomTab> tabs;
    /**
     * The last loaded list, shared by reference with the fragments and changed in place by follow
     * updates.
     */
    private List<TeacherBean> teacherBeanList;

    @Override
    protected void initView() {

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dialogIntent = newIntent(TeacherFilterActivity.class);
                dialogIntent.putExtra(TeacherFilterActivity.BUNDLE_SEX, selectSex);
                dialogIntent.putExtra(TeacherFilterActivity.BUNDLE_STYLE, selectOptions);
                startActivityForResult(dialogIntent, REQUEST_CODE_FILTER);
            }
        });

        fragments = new ArrayList<>();
        tabs = new ArrayList<>();
        // The tab types 1 and 2 reach each fragment as its "param_type" argument, and each title
        // becomes the page title.
        tabs.add(new CustomTab(1, "全部老师"));
        tabs.add(new CustomTab(2, "我关注的"));
        for (CustomTab tab : tabs) {
            TeacherListFragment fragment = new TeacherListFragment();
            fragment.setOnItemClickListener(this);
            Bundle bundle = new Bundle();
            bundle.putInt("param_type", tab.getType());
            bundle.putString("param_title", tab.getTitle());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // With two pages, this keeps both fragments alive, so setData reaches a live page in
        // either tab.
        vpTeacher.setOffscreenPageLimit(2);
        vpTeacher.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTitle();
            }
        });
        tabTeacher.setupWithViewPager(vpTeacher);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is missing; every later request and launched screen
            // reuses this id.
            orderId = intent.getIntExtra("order_id", 0);
        }
        showLoadingDialog();
        // First load uses gender 0 and an empty style string, the same values the filter screen
        // treats as no prior choice.
        presenter.getTeacherList(this, orderId, 0, "");
    }

    @Override
    public TeacherContact.TeacherPresenter initPresenter() {
        return new TeacherPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_list;
    }

    @Override
    public void onGetTeacherOptions(boolean isSuccess, String resultMsg, TeacherOptionsBean optionsBean) {
    }

    @Override
    public void onGetTeacherList(boolean isSuccess, String resultMsg, List<TeacherBean> teacherBeen) {
        dismissLoadingDialog();
        if (isSuccess) {
            // Stored so later follow changes can edit the same objects before they are resent.
            teacherBeanList = teacherBeen;
            for (TeacherListFragment fragment : fragments) {
                if (fragment != null) {
                    fragment.setData(teacherBeen);
                }
            }
        } else {
            // On failure the user sees the message, and confirming closes this screen.
            DialogFactory.getInstance().createSystemDialog(this, resultMsg, false, new DialogFactory.OnDialogListener() {
                @Override
                public void onDialogOK() {
                    finish();
                }

                @Override
                public void onDialogCancel() {
                }
            }).show();
        }
    }

    @Override
    public void onGetTeacherDetail(boolean isSuccess, String resultMsg, TeacherDetailBean teacherDetailBean) {

    }

    @Override
    public void onAddAttention(boolean isSuccess, String resultMsg, int teacherId) {
        dismissLoadingDialog();
        if (isSuccess) {
            // Marks only the first teacher with a matching id as followed, then resends the whole
            // list so both tabs redraw.
            for (TeacherBean bean : teacherBeanList) {
                if (bean.getTeacherId() == teacherId) {
                    bean.setIsCollection(1);
                    break;
                }
            }
            for (TeacherListFragment fragment : fragments) {
                if (fragment != null) {
                    fragment.setData(teacherBeanList);
                }
            }
        }
    }

    @Override
    public void onDellAttention(boolean isSuccess, String resultMsg, int teacherId) {
        dismissLoadingDialog();
        if (isSuccess) {
            for (TeacherBean bean : teacherBeanList) {
                if (bean.getTeacherId() == teacherId) {
                    // Same as adding a follow, but sets the flag to 0.
                    bean.setIsCollection(0);
                    break;
                }
            }
            for (TeacherListFragment fragment : fragments) {
                if (fragment != null) {
                    fragment.setData(teacherBeanList);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A filter result saves the new choice and reloads from the presenter; the list arrives
        // through onGetTeacherList.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FILTER) {
            selectSex = data.getIntExtra(TeacherFilterActivity.BUNDLE_SEX, 0);
            selectOptions = data.getStringExtra(TeacherFilterActivity.BUNDLE_STYLE);
            showLoadingDialog();
            presenter.getTeacherList(context, orderId, selectSex, selectOptions);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_DETAIL) {
            int teacherId = data.getIntExtra("teacher_id", 0);
            //更新关注当前teacherId的老师
            if (teacherBeanList == null || teacherId == 0) {
                return;
            }
            for (TeacherBean bean : teacherBeanList) {
                if (bean.getTeacherId() == teacherId) {
                    // Flips the flag for the matching teacher: 1 becomes 0, and any other value
                    // becomes 1.
                    if (bean.getIsCollection() == 1) {
                        bean.setIsCollection(0);
                    } else {
                        bean.setIsCollection(1);
                    }
                    break;
                }
            }

            for (TeacherListFragment fragment : fragments) {
                if (fragment != null) {
                    fragment.setData(teacherBeanList);
                }
            }
        }
    }

    @Override
    public void onItemClick(int type, TeacherBean bean) {
        // 1: toggle attention, 2: pick a date, 3: open details
        if (type == 1) {
            if (bean != null) {
                // The current flag decides the call: 1 removes the follow, anything else adds it.
                // The result comes back through onAddAttention or onDellAttention.
                if (bean.getIsCollection() == 1) {
                    showLoadingDialog();
                    presenter.delTeacherAttention(this, bean.getTeacherId());
                } else {
                    showLoadingDialog();
                    presenter.addTeacherAttention(this, bean.getTeacherId());
                }
            }
        } else if (type == 2) {
            Intent intent = newIntent(SelectDateActivity.class);
            intent.putExtra("order_id", orderId);
            intent.putExtra("teacher_id", bean.getTeacherId());
            // Started without a request code, so nothing from the date screen comes back here.
            startActivity(intent);
        } else if (type == 3) {
            Intent intent = newIntent(TeacherDetailActivity.class);
            intent.putExtra("teacher_id", bean.getTeacherId());
            intent.putExtra("order_id", orderId);
            // Started for a result so that a follow change made on the detail screen can be
            // applied to the local list.
            startActivityForResult(intent, REQUEST_CODE_DETAIL);
        }
    }
}
