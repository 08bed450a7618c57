/*
 * Changes the user's password through three fields: old, new and repeat. The update button stays
 * disabled until all three fields contain text, and each eye icon switches its field between
 * masked and plain text. A button click checks that new and repeat match, then asks the presenter
 * to update. onUpdatePassword either shows a failure toast or a dialog whose OK clears the stored
 * login password and logs off.
 */
package com.talmedor.superkid.activity.selftab;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.activity.SelfInfoViewImpl;
import com.talmedor.superkid.contact.selftab.SelfInfoContact;
import com.talmedor.superkid.presenter.selftab.SelfInfoPresenterImpl;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.TitleLayoutView;

/**
 * 个人密码修改页面
 */

public class SelfChangePswActivity extends SelfInfoViewImpl implements View.OnClickListener {
    private EditText et_old;
    private EditText et_new;
    private EditText et_repeat;
    /**
     * Each eye icon's selected state records whether its field currently shows plain text.
     */
    private ImageView iv_old;
    private ImageView iv_new;
    private ImageView iv_repeat;
    private Button btn_update;

    @Override
    public SelfInfoContact.SelfInfoPresenter initPresenter() {
        return new SelfInfoPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_update_pwd;
    }

    @Override
    protected void initView() {
        et_old = (EditText) findViewById(R.id.et_update_pwd_old);
        et_new = (EditText) findViewById(R.id.et_update_pwd_new);
        et_repeat = (EditText) findViewById(R.id.et_update_pwd_repeat);
        iv_old = (ImageView) findViewById(R.id.iv_update_pwd_old);
        iv_new = (ImageView) findViewById(R.id.iv_update_pwd_new);
        iv_repeat = (ImageView) findViewById(R.id.iv_update_pwd_repeat);
        btn_update = (Button) findViewById(R.id.btn_update_pwd);

        iv_old.setOnClickListener(this);
        iv_new.setOnClickListener(this);
        iv_repeat.setOnClickListener(this);
        btn_update.setOnClickListener(this);

        // All fields start masked and the button starts disabled, which matches isPrepare's result
        // for empty fields.
        iv_old.setSelected(false);
        iv_new.setSelected(false);
        iv_repeat.setSelected(false);

        btn_update.setEnabled(false);

        // The three watchers are identical: every edit in any field re-runs isPrepare and updates
        // the button's enabled state.
        et_new.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btn_update.setEnabled(isPrepare());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_old.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btn_update.setEnabled(isPrepare());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_repeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btn_update.setEnabled(isPrepare());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.showHomeArea();
        titleLayoutView.hideActionArea();
        titleLayoutView.setTitle(getString(R.string.text_update_pwd_title), 0, 0);
        titleLayoutView.setHomeBack(this);
    }

    /**
     * Checks the raw text without trimming, so a field holding only spaces still counts as filled.
     * onClick trims the values before sending them.
     */
    private boolean isPrepare() {
        return !TextUtils.isEmpty(et_repeat.getText().toString()) &&
                !TextUtils.isEmpty(et_new.getText().toString()) &&
                !TextUtils.isEmpty(et_old.getText().toString());
    }


    @Override
    protected void initDate(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_pwd:
                String oldPwd = et_old.getText().toString().trim();
                String newPwd = et_new.getText().toString().trim();
                String repeatPwd = et_repeat.getText().toString().trim();

                // A mismatch blocks the request only when the trimmed new password is non-empty.
                // Otherwise the trimmed old and new values go to the presenter.
                if (!TextUtils.isEmpty(newPwd) && !newPwd.equals(repeatPwd)) {
                    ToastUtils.init().showToastCenter(SelfChangePswActivity.this, getString(R.string.text_tips_pwd_diff));

                }else {
                    presenter.updatePassword(SelfChangePswActivity.this, oldPwd, newPwd);

                }
                break;
            case R.id.iv_update_pwd_old:
                if (iv_old.isSelected()) {
                    iv_old.setSelected(false);
                    // After the transformation method changes, the cursor is moved to the end of
                    // the text so typing continues after the existing characters. The other two
                    // icons work the same way.
                    et_old.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_old.setSelection(et_old.getText().length());
                } else {
                    iv_old.setSelected(true);
                    et_old.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_old.setSelection(et_old.getText().length());
                }
                break;
            case R.id.iv_update_pwd_new:
                if (iv_new.isSelected()) {
                    iv_new.setSelected(false);
                    et_new.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_new.setSelection(et_new.getText().length());
                } else {
                    iv_new.setSelected(true);
                    et_new.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_new.setSelection(et_new.getText().length());
                }
                break;
            case R.id.iv_update_pwd_repeat:
                if (iv_repeat.isSelected()) {
                    iv_repeat.setSelected(false);
                    et_repeat.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_repeat.setSelection(et_repeat.getText().length());
                } else {
                    iv_repeat.setSelected(true);
                    et_repeat.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_repeat.setSelection(et_repeat.getText().length());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpdatePassword(boolean result, String newPsw) {
        // Closes the loading dialog first, whatever the result.
        dismissLoadingDialog();

        if (result) {
            DialogFactory.getInstance().createSystemDialog(this, "密码修改成功, 请重新登录", false,
                    new DialogFactory.OnDialogListener() {
                        @Override
                        public void onDialogOK() {
                            // Blanks the saved password in the login preferences before logging
                            // off, so the old password is not kept once it has changed. apply
                            // writes in the background, which is enough because nothing here reads
                            // the value back.
                            SharedPreferences sp = getSharedPreferences("sp_name_login", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("sp_key_login_pwd", "");
                            editor.apply();

                            SuperKidApplication.getInstance().logOff();
                        }

                        @Override
                        public void onDialogCancel() {

                        }
                    });
        } else {
            // Failure shows a fixed message; newPsw is not used on either branch.
            ToastUtils.init().showToastCenter(this, getString(R.string.text_tips_pwd_update_fail));
        }
    }
}
