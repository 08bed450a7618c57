/*
 * Runs the verification-code step of registration or password recovery for the username in the
 * RegisterBean passed as "data_extra". Send asks the presenter for a code, and Next asks it to
 * check the typed code; their results arrive through onGetCode and onCheckCode. A Handler drives a
 * once-per-second countdown on the send button through the shared time field, and the button is
 * re-enabled only when that count reaches zero. Next is enabled only while the trimmed code is
 * non-empty and, for type 1, the agreement box is checked. After a successful check, the code is
 * stored in the bean and the bean is forwarded to RegSetPWDActivity.
 */
package com.talmedor.superkid.ui.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.RegisterBean;
import com.talmedor.superkid.mvp.RegCodeContact;
import com.talmedor.superkid.mvp.presenter.RegCodePresenterImpl;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.ui.activity.CommonPDFActivity;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.TitleLayoutView;

/**
 * 注册/找回密码-获取验证码
 */
public class RegCodeActivity extends UIBarBaseActivity<RegCodeContact.RegCodePresenter> implements RegCodeContact.RegCodeView {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.label_tip)
    LinearLayout labelTip;
    @BindView(R.id.tv_hint_code)
    TextView tvHintCode;
    @BindView(R.id.et_reg_code)
    EditText etRegCode;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.radio_agreement)
    CheckBox radioAgreement;
    @BindView(R.id.btn_agreement)
    TextView btnAgreement;
    @BindView(R.id.label_agreement)
    LinearLayout labelAgreement;
    @BindView(R.id.btn_next)
    ImageView btnNext;

    /**
     * Read from the "data_extra" extra in initDate; its type selects the agreement rule, and its
     * username is what gets sent and checked.
     */
    private RegisterBean registerBean;
    /**
     * Trimmed code captured when Next is clicked, so the value written into the bean after a
     * successful check is the one that was verified.
     */
    private String code;
    /**
     * Cached by the text watcher so the checkbox listener can recompute Next without re-reading
     * the field; starts true to match the empty field.
     */
    private boolean isCodeEmpty = true;
    /**
     * Seconds left in the resend countdown: 60 starts it, and 0 makes the next handler tick reset
     * the send button.
     */
    private int time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg_code;
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.hideTitleArea();
        titleLayoutView.setHomeBack(this);
    }

    @Override
    protected void initDate(Bundle saveInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            registerBean = (RegisterBean) intent.getSerializableExtra("data_extra");
        }

        // Type 1 shows the agreement row and any other type hides it; a null bean leaves the
        // layout's default visibility.
        if (registerBean != null) {
            if (registerBean.getType() == 1) {
                labelAgreement.setVisibility(View.VISIBLE);
            } else {
                labelAgreement.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView() {
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
        btnAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // matcherString gets the full tip text, the key text and the span; tapping the span opens
        // CommonPDFActivity with the bundled agreement PDF.
        btnAgreement.setText(StringUtils.matcherString(getResources().getString(R.string.text_reg_agreement_tip),
                getResources().getString(R.string.text_reg_agreement_key), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(RegCodeActivity.this, CommonPDFActivity.class);
                        intent.putExtra("title_extra", "注册协议");
                        intent.putExtra("url_extra", "reg_agreement.pdf");
                        intent.putExtra("tag_extra", 1);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.app_theme_color));
                        ds.setUnderlineText(false);
                    }
                }));

        etRegCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only input count as empty, so the hint stays visible.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvHintCode.setVisibility(View.VISIBLE);
                } else {
                    tvHintCode.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With type 1, a code such as "1234" still leaves Next disabled until the
                // agreement box is checked; other types need only a non-empty code.
                isCodeEmpty = TextUtils.isEmpty(s.toString().trim());
                if (registerBean.getType() == 1) {
                    btnNext.setEnabled(!(isCodeEmpty || !radioAgreement.isChecked()));
                } else {
                    btnNext.setEnabled(!isCodeEmpty);
                }
            }
        });

        radioAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For types other than 1 the checkbox has no effect on Next.
                if (registerBean.getType() == 1) {
                    btnNext.setEnabled(!(isCodeEmpty || !isChecked));
                }
            }
        });

        // 获取验证码
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (registerBean == null || TextUtils.isEmpty(registerBean.getUsername())) {
                    ToastUtils.init().showToastCenter(RegCodeActivity.this, "WARNING");
                } else {
                    // Locks the send button before the request so repeat taps send nothing more;
                    // it unlocks only when a handler tick finds time at 0.
                    btnSend.setEnabled(false);
                    btnSend.setText("发送中...");
                    labelTip.setVisibility(View.INVISIBLE);

                    if (registerBean != null) {
                        presenter.getCode(RegCodeActivity.this, registerBean.getUsername(), registerBean.getType());
                    }
                }
            }
        });

        // 下一步
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is dismissed in onCheckCode.
                showLoadingDialog();
                code = etRegCode.getText().toString().trim();
                if (!TextUtils.isEmpty(code) && registerBean != null) {
                    presenter.checkCode(RegCodeActivity.this, registerBean.getUsername(), code, registerBean.getType());
                }
            }
        });

        // Next starts disabled until the text watcher enables it.
        btnNext.setEnabled(false);
    }

    @Override
    public RegCodeContact.RegCodePresenter initPresenter() {
        return new RegCodePresenterImpl(this);
    }

    @Override
    public void onGetCode(boolean isSuccessed, String message) {
        // On success, shows the formatted username in the tip and starts a 60-second countdown; on
        // failure, time 0 makes the first tick restore the send button at once.
        if (isSuccessed) {
            labelTip.setVisibility(View.VISIBLE);
            tvTip.setText(StringUtils.settingphone(registerBean.getUsername()));

            time = 60;
            handler.sendEmptyMessage(1);

        } else {
            time = 0;
            handler.sendEmptyMessage(1);
            ToastUtils.init().showToastCenter(this, message);
        }
    }

    @Override
    public void onCheckCode(boolean isSuccessed, String message) {
        dismissLoadingDialog();

        // Setting time to 0 stops any running countdown on its next tick before moving on with the
        // verified code.
        if (isSuccessed) {
            time = 0;
            handler.sendEmptyMessage(1);
            registerBean.setCode(code);
            Intent intent = new Intent(this, RegSetPWDActivity.class);
            intent.putExtra("data_extra", registerBean);
            startActivity(intent);
        } else {
            ToastUtils.init().showToastCenter(this, message);
        }
    }

    /**
     * 获取验证码倒计时
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick with time > 0 shows the count, decrements it and schedules the next tick.
            // From 60 the button shows 60 down to 1, then resets on the 61st tick; removeMessages
            // drops any delayed tick still queued when an early reset arrives.
            if (msg.what == 1) {
                if (time > 0) {
                    btnSend.setText("重新获取(" + time + ")");
                    time--;
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    handler.removeMessages(1);
                    btnSend.setText("获取验证码");
                    btnSend.setEnabled(true);
                }

            }
            // Returning true marks the message as handled.
            return true;
        }
    });

    @Override
    protected void onDestroy() {
        // Drops queued countdown ticks so none runs against the views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
