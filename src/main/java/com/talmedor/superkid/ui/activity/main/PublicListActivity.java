/*
 * Lists public classes and lets the user open one or sign up for it. initDate shows a loading
 * dialog and asks the presenter for the classes. onGetPublic copies the result into
 * publicClassBeanList, the same list instance the adapter was built on in initView, and switches
 * between the RecyclerView and the no-data label. Tapping a row opens PublicDetailActivity with
 * that bean. Tapping button id 1 on a row runs the same login check, confirm dialog and order
 * request as the detail screen, and onOrderPublic reports the result.
 */
package com.talmedor.superkid.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.bean.PublicClassBean;
import com.talmedor.superkid.mvp.PublicContact;
import com.talmedor.superkid.mvp.presenter.PublicPresenterImpl;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.adapter.PublicListAdapter;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.SpaceItemDecoration;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

public class PublicListActivity extends UIBarBaseActivity<PublicContact.PublicPresenter>
        implements PublicContact.PublicView {
    @BindView(R.id.recycle_public)
    RecyclerView recyclePublic;
    @BindView(R.id.label_public_no_data)
    LinearLayout labelPublicNoData;

    /**
     * Shared with publicListAdapter and refilled in place, never reassigned after initView, so the
     * adapter always sees the current data.
     */
    private List<PublicClassBean> publicClassBeanList;
    private PublicListAdapter publicListAdapter;

    @Override
    protected void initView() {
        publicClassBeanList = new ArrayList<>();
        publicListAdapter = new PublicListAdapter(this, publicClassBeanList);
        publicListAdapter.setOnItemBtnClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The bean travels as a Serializable extra under "data_extra", the key
                // PublicDetailActivity reads back.
                PublicClassBean bean = publicListAdapter.getItem(pos);
                Intent intent = newIntent(PublicDetailActivity.class);
                intent.putExtra("data_extra", bean);
                startActivity(intent);
            }

            @Override
            public void onItemBtnClick(int btnId, int pos) {
                // Declared final so the dialog listener below can capture it.
                final PublicClassBean publicClass = publicListAdapter.getItem(pos);
                // Only button id 1 starts an order; clicks reported with any other id are ignored.
                if (btnId == 1) {
                    // A null item or a logged-out user both lead to LoginActivity.
                    if (UserStatus.ins().isLogin() && publicClass != null) {
                        DialogFactory.getInstance().createWarningDialog(
                                PublicListActivity.this,
                                getSelectTimeTip(publicClass),
                                false,
                                new DialogFactory.OnDialogListener() {
                                    @Override
                                    public void onDialogOK() {
                                        showLoadingDialog();
                                        presenter.orderPublic(PublicListActivity.this, publicClass.getProductId());
                                    }

                                    @Override
                                    public void onDialogCancel() {

                                    }
                                }).show();
                    } else {
                        startActivity(new Intent(PublicListActivity.this, LoginActivity.class));
                    }
                }

            }
        });
        recyclePublic.setLayoutManager(new LinearLayoutManager(this));
        recyclePublic.addItemDecoration(new SpaceItemDecoration(this, 0, 10));
        recyclePublic.setAdapter(publicListAdapter);

    }

    /**
     * Same as the detail screen's helper: the start time gains a weekday and a fixed suffix, is
     * inserted into text_select_public_tips and passed with the theme color to
     * StringUtils.matcherString. Returns null for a null bean or any parse or formatting failure.
     */
    private SpannableString getSelectTimeTip(PublicClassBean bean) {
        if (bean != null) {
            try {
                String date = DateFormatUtil.formatDate(DateFormatUtil.parseDate(bean.getStartTime(), "yyyy-MM-dd HH:mm"),
                        "yyyy-MM-dd EEE HH:mm") + " " + "的公开课";
                String tips = String.format(getString(R.string.text_select_public_tips), date);
                return StringUtils.matcherString(
                        getResources().getColor(R.color.app_theme_color), tips, date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.setHomeBack(this);
        titleLayoutView.setTitle("公开课", 0, 0);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // onGetPublic closes this dialog on both success and failure.
        showLoadingDialog();
        presenter.getPublicClass(this);
    }

    @Override
    public PublicContact.PublicPresenter initPresenter() {
        return new PublicPresenterImpl(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_list;
    }

    @Override
    public void onGetPublic(boolean isSuccess, String msg, List<PublicClassBean> publicClassBeans) {
        dismissLoadingDialog();
        // A failed request, a null list and an empty list all show the no-data label; earlier
        // items stay in publicClassBeanList but the list view is hidden.
        if (!isSuccess || publicClassBeans == null || publicClassBeans.size() == 0) {
            recyclePublic.setVisibility(View.GONE);
            labelPublicNoData.setVisibility(View.VISIBLE);
        } else {
            recyclePublic.setVisibility(View.VISIBLE);
            labelPublicNoData.setVisibility(View.GONE);
            // Clearing before adding replaces rather than appends, so loading the same three
            // classes twice still shows three rows.
            publicClassBeanList.clear();
            publicClassBeanList.addAll(publicClassBeans);
            publicListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOrderPublic(boolean isSuccess, String msg) {
        // Mirrors the detail screen: a fixed message on success, otherwise the presenter's msg.
        dismissLoadingDialog();
        if (isSuccess)
            ToastUtils.init().showToastCenter(PublicListActivity.this,
                    "报名公开课成功");
        else
            ToastUtils.init().showToastCenter(PublicListActivity.this, msg);
    }
}
