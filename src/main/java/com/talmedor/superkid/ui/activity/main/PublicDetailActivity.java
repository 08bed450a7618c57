/*
 * Shows one public class passed in by the list screen and lets a logged-in user sign up for it.
 * initDate reads the PublicClassBean from the "data_extra" intent extra into publicClassBean and
 * fills the bound views with it. The apply button's listener, set in initView, reads that same
 * field when tapped, confirms through a warning dialog whose message comes from getSelectTimeTip,
 * and then asks the presenter to order the class. onOrderPublic closes the loading dialog and
 * toasts the outcome, while onGetPublic belongs to the shared view contract and does nothing here.
 */
package com.talmedor.superkid.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.bean.PublicClassBean;
import com.talmedor.superkid.mvp.PublicContact;
import com.talmedor.superkid.mvp.presenter.PublicPresenterImpl;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.CircleImageView;
import com.talmedor.superkid.view.TitleLayoutView;

import java.text.ParseException;
import java.util.List;

public class PublicDetailActivity extends UIBarBaseActivity<PublicContact.PublicPresenter> implements PublicContact.PublicView {

    @BindView(R.id.iv_public_img)
    ImageView ivPublicImg;
    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.tv_public_level)
    TextView tvPublicLevel;
    @BindView(R.id.tv_public_time)
    TextView tvPublicTime;
    @BindView(R.id.tv_public_info)
    TextView tvPublicInfo;
    @BindView(R.id.btn_public_apply)
    TextView btnPublicApply;
    @BindView(R.id.iv_teacher_header)
    CircleImageView ivTeacherHeader;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;

    /**
     * Set only by initDate from the intent, and null when the extra is absent; in that case the
     * views keep their layout defaults and the apply button routes to login.
     */
    private PublicClassBean publicClassBean;

    /**
     * Required by PublicContact.PublicView; this screen does not call getPublicClass, so the
     * callback body is empty.
     */
    @Override
    public void onGetPublic(boolean isSuccess, String msg, List<PublicClassBean> publicClassBeans) {

    }

    @Override
    public void onOrderPublic(boolean isSuccess, String msg) {
        // Closes the dialog opened in onDialogOK before the request; on failure the presenter's
        // msg is shown unchanged.
        dismissLoadingDialog();
        if (isSuccess)
            ToastUtils.init().showToastCenter(this, "报名成功");
        else
            ToastUtils.init().showToastCenter(this, msg);
    }

    @Override
    protected void initView() {
        btnPublicApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ordering needs both a logged-in user and a loaded bean; if either is missing the
                // user is sent to LoginActivity instead.
                if (UserStatus.ins().isLogin() && publicClassBean != null) {
                    DialogFactory.getInstance().createWarningDialog(
                            PublicDetailActivity.this,
                            getSelectTimeTip(publicClassBean),
                            false,
                            new DialogFactory.OnDialogListener() {
                                @Override
                                public void onDialogOK() {
                                    // The loading dialog stays up until onOrderPublic dismisses
                                    // it.
                                    showLoadingDialog();
                                    presenter.orderPublic(PublicDetailActivity.this, publicClassBean.getProductId());
                                }

                                @Override
                                public void onDialogCancel() {

                                }
                            }).show();
                } else {
                    startActivity(new Intent(PublicDetailActivity.this, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Builds the confirmation text by reformatting startTime from "yyyy-MM-dd HH:mm" to
     * "yyyy-MM-dd EEE HH:mm", which inserts the locale's short weekday, and then appending a fixed
     * suffix. The result is substituted into the text_select_public_tips format, and
     * StringUtils.matcherString gets the theme color, the whole tip and the date part. Returns
     * null for a null bean or when any step throws, for example on a startTime that does not match
     * the input pattern.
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
        titleLayoutView.setTitle("详情页", 0, 0);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (null != intent) {
            publicClassBean = (PublicClassBean) intent.getSerializableExtra("data_extra");
        }
        if (publicClassBean == null) return;

        GlideUtils.getInstance().loadImage(this, ivPublicImg, publicClassBean.getProductImage(), true);
        GlideUtils.getInstance().loadHeaderImage(this, ivTeacherHeader, publicClassBean.getTeacherImage());
        // Lets the long detail text scroll inside its own TextView.
        tvPublicInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvPublicInfo.setText(publicClassBean.getProductDetail());
        tvPublicTitle.setText(publicClassBean.getProductName());
        tvPublicLevel.setText("适合Level：" + publicClassBean.getForLevel());
        tvTeacherName.setText(publicClassBean.getTeacherName());

        // Same reformatting as getSelectTimeTip; if startTime does not parse, the time view keeps
        // its previous text.
        try {
            String date = DateFormatUtil.formatDate(DateFormatUtil.parseDate(publicClassBean.getStartTime(),
                    "yyyy-MM-dd HH:mm"), "yyyy-MM-dd EEE HH:mm");
            tvPublicTime.setText(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public PublicContact.PublicPresenter initPresenter() {
        return new PublicPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_detail;
    }
}
