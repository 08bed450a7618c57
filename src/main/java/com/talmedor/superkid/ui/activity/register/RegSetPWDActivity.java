/*
 * Second step of registration or password recovery: the user types a new password twice, and the
 * next button is enabled only when the first entry passes StringUtils.isPassword and both trimmed
 * entries match. The RegisterBean read from the launching intent supplies the username, code and
 * type, and its type picks both the title and whether a click calls register or resetPwd on the
 * presenter. The presenter answers through onRegister or onResetPwd, which close the loading
 * dialog and, on success, open LoginActivity and finish this screen.
 */
package com.talmedor.superkid.ui.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.RegisterBean;
import com.talmedor.superkid.mvp.RegisterContact;
import com.talmedor.superkid.mvp.presenter.RegisterPresenterImpl;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.TitleLayoutView;

/**
 * 注册，找回密码第二步
 */
public class RegSetPWDActivity extends UIBarBaseActivity<RegisterContact.RegisterPresenter> implements RegisterContact.RegisterView {

    @BindView(R.id.tv_pwd_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint_pwd)
    TextView tvHintPwd;
    @BindView(R.id.et_reg_password)
    EditText etRegPassword;
    @BindView(R.id.iv_pwd_hide)
    ImageView ivPwdHide;
    @BindView(R.id.tv_hint_pwd2)
    TextView tvHintPwd2;
    @BindView(R.id.et_reg_password2)
    EditText etRegPassword2;
    @BindView(R.id.iv_pwd_hide2)
    ImageView ivPwdHide2;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.view_pwd_line1)
    View line1;
    @BindView(R.id.view_pwd_line2)
    View line2;

    /**
     * Filled in initDate from the intent extra "data_extra"; the click handler reads its type,
     * username and code from here.
     */
    private RegisterBean registerBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg_password;
    }

    /**
     * Result of StringUtils.isPassword on the trimmed first field, refreshed by the first watcher
     * on every edit; the second watcher reads this stored value instead of validating its own
     * text.
     */
    private boolean isPassword;

    /**
     * Presenter callback for the registration request; on failure the presenter's errorMsg is
     * shown and the user stays on this screen to try again.
     */
    @Override
    public void onRegister(boolean result, String errorMsg) {
        dismissLoadingDialog();
        if (result) {
            ToastUtils.init().showToastCenter(this, "注冊成功");
            // Posts notification code 6 with no payload; onResetPwd posts 7 for the reset flow.
            NotifyHelper.getInstance().doNotify(6, null);
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing this activity means Back from the login screen does not return to this
            // form.
            finish();
        } else {
            ToastUtils.init().showToastCenter(this, errorMsg);
        }
    }

    /**
     * Counterpart of onRegister for the reset flow, with the same steps but a different toast and
     * notification code.
     */
    @Override
    public void onResetPwd(boolean result, String errorMsg) {
        dismissLoadingDialog();
        if (result) {
            ToastUtils.init().showToastCenter(this, "密码重置成功");
            NotifyHelper.getInstance().doNotify(7, null);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            ToastUtils.init().showToastCenter(this, errorMsg);
        }
    }

    @Override
    protected void initView() {
        etRegPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or all-space input shows the placeholder hint and paints the underline
                // with the line color; any other text hides the hint and uses the theme color.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvHintPwd.setVisibility(View.VISIBLE);
                    line1.setBackgroundColor(getResources().getColor(R.color.app_line_color));
                } else {
                    tvHintPwd.setVisibility(View.GONE);
                    line1.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                isPassword = StringUtils.isPassword(s.toString().trim());
                // Both conditions are needed: for example "abc123" here with "abc123 " in the
                // second field enables the button, since trimming makes them equal, provided
                // isPassword accepts "abc123".
                btnNext.setEnabled(isPassword && s.toString().trim().equals(etRegPassword2.getText().toString().trim()));
            }
        });
        etRegPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvHintPwd2.setVisibility(View.VISIBLE);
                    line2.setBackgroundColor(getResources().getColor(R.color.app_line_color));
                } else {
                    tvHintPwd2.setVisibility(View.GONE);
                    line2.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the first watcher from the confirmation side, adding a non-empty check
                // on the raw text and reusing the stored isPassword rather than checking this
                // field's format.
                btnNext.setEnabled(isPassword && !TextUtils.isEmpty(s) && s.toString().trim().equals(etRegPassword.getText().toString().trim()));
            }
        });

        ivPwdHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected state means the password is visible: going to unselected masks it with
                // PasswordTransformationMethod, going to selected shows plain text through
                // HideReturnsTransformationMethod.
                if (ivPwdHide.isSelected()) {
                    ivPwdHide.setSelected(false);
                    etRegPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Swapping the transformation can move the cursor, so it is put back at the
                    // end of the text.
                    etRegPassword.setSelection(etRegPassword.getText().length());

                } else {
                    ivPwdHide.setSelected(true);
                    etRegPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etRegPassword.setSelection(etRegPassword.getText().length());
                }
            }
        });
        // Same toggle for the confirmation field, with its own selected state independent of the
        // first icon.
        ivPwdHide2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivPwdHide2.isSelected()) {
                    ivPwdHide2.setSelected(false);
                    etRegPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etRegPassword2.setSelection(etRegPassword2.getText().length());

                } else {
                    ivPwdHide2.setSelected(true);
                    etRegPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etRegPassword2.setSelection(etRegPassword2.getText().length());
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //type 1: 注册，type 2: 重置密码
                showLoadingDialog();
                if (registerBean.getType() == 1) {
                    // Sends the trimmed first field as the password, the username and code carried
                    // from the previous step, and an empty string as the last argument.
                    presenter.register(RegSetPWDActivity.this, registerBean.getUsername(), etRegPassword.getText().toString().trim(), registerBean.getCode(), "");
                } else if (registerBean.getType() == 2) {
                    // The reset request sends only the username and the trimmed new password, with
                    // no code.
                    presenter.resetPwd(RegSetPWDActivity.this, registerBean.getUsername(), etRegPassword.getText().toString().trim());
                }


            }
        });
        // Starts disabled, because the watchers run only on edits; without this the button would
        // be clickable before any input.
        btnNext.setEnabled(false);
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.hideTitleArea();
        titleLayoutView.setHomeBack(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            registerBean = (RegisterBean) intent.getSerializableExtra("data_extra");
        }
        if (registerBean != null) {
            // Types other than 1 and 2 leave the title as set in the layout.
            if (registerBean.getType() == 1) {
                tvTitle.setText(R.string.text_reg_pwd_setting);
            } else if (registerBean.getType() == 2) {
                tvTitle.setText(R.string.text_forgot_pwd_reset);
            }
        }

    }

    @Override
    public RegisterContact.RegisterPresenter initPresenter() {
        return new RegisterPresenterImpl(this);
    }


}
