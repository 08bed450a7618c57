/*
 * First step of registration (type 1) or password recovery (type 2): it collects a phone number
 * and forwards the RegisterBean to RegCodeActivity. While the user types, the text watcher keeps
 * the number in the form "138 1234 5678", with spaces only at indices 3 and 8 and at most 13
 * characters. It does this by applying one correction per change and letting the edit re-enter the
 * watcher. Next is enabled when the number with spaces removed passes isMobileNum and, for type 1,
 * the agreement box is checked. No presenter is used on this screen.
 */
package com.talmedor.superkid.ui.activity.register;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.RegisterBean;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.ui.activity.CommonPDFActivity;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.view.TitleLayoutView;

public class RegPhoneActivity extends UIBarBaseActivity {
    @BindView(R.id.radio_agreement)
    CheckBox radioAgreement;
    @BindView(R.id.btn_agreement)
    TextView btnAgreement;
    @BindView(R.id.label_agreement)
    LinearLayout labelAgreement;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.tv_reg_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint_name)
    TextView tvHintName;
    @BindView(R.id.iv_name_del)
    ImageView ivNameDel;
    @BindView(R.id.et_reg_name)
    EditText etRegName;
    @BindView(R.id.line)
    View line;
    /**
     * Shared by the text watcher and the checkbox listener so either one can recompute Next.
     */
    private boolean isMobile;
    private RegisterBean registerBean;
    private static final char SEPARATOR = ' ';
    /**
     * Index of the first space in the formatted number, e.g. "138 1234 5678".
     */
    private static final int FIRST_SEPARATOR_POSITION = 3;
    private static final int SECOND_SEPARATOR_POSITION = 7;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg_phone;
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

        if (registerBean != null) {
            // Type selects the title and agreement visibility; other types leave both as laid out.
            if (registerBean.getType() == 1) {
                tvTitle.setText(R.string.text_reg_title);
                labelAgreement.setVisibility(View.VISIBLE);
            } else if (registerBean.getType() == 2) {
                tvTitle.setText(R.string.text_forgot_title);
                labelAgreement.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView() {
        btnAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        btnAgreement.setText(StringUtils.matcherString(getResources().getString(R.string.text_reg_agreement_tip),
                getResources().getString(R.string.text_reg_agreement_key), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(RegPhoneActivity.this, CommonPDFActivity.class);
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

        etRegName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = etRegName.getEditableText();
                // A single character removed at index 3 or 8 means the user deleted a separator;
                // returning early keeps the spacing rules from re-inserting it at once. The hint
                // and underline update is skipped too.
                if (before == 1 && (start == 3 || start == 8)) {
                    return;
                }
                // Editing the Editable here fires this watcher again, so corrections repeat until
                // parse returns 0. For example, pasted "13812345678" gets a space at 3, then a
                // space at 8, giving "138 1234 5678".
                int type = parsePhoneNumber(editable.toString());
                switch (type) {
                    case 1: {//有非法空格
                        int index = getOneInvalidSeparatorIndex(editable.toString());
                        editable.delete(index, index + 1);
                        break;
                    }
                    case 2: {//第一个空格不在第3个字符位置
                        editable.insert(FIRST_SEPARATOR_POSITION, String.valueOf(SEPARATOR));
                        break;
                    }
                    case 3: {//第2个空格不在第8个字符的位置
                        editable.insert(8, String.valueOf(SEPARATOR));
                        break;
                    }
                    case 4: {//电话号码过长
                        // Only one character is trimmed per pass. For example, "138 1234 56789"
                        // (14 characters) loses its last digit.
                        editable.delete(editable.length() - 1, editable.length());
                        break;
                    }
                    case 0: {//电话号码合法
                        break;
                    }
                }
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    line.setBackgroundColor(getResources().getColor(R.color.app_line_color));
                    ivNameDel.setVisibility(View.GONE);
                    tvHintName.setVisibility(View.VISIBLE);
                } else {
                    line.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
                    ivNameDel.setVisibility(View.VISIBLE);
                    tvHintName.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 手机号码只要满足判断规则即可
                isMobile = StringUtils.isMobileNum(s.toString().trim().replaceAll(" ", ""));
                // Spaces are stripped before validation, so formatting never affects the result;
                // type 1 also requires the agreement box.
                if (registerBean.getType() == 1) {
                    btnNext.setEnabled(!(!isMobile || !radioAgreement.isChecked()));
                } else {
                    btnNext.setEnabled(isMobile);
                }
            }
        });

        radioAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For types other than 1 the checkbox does not change Next.
                if (registerBean.getType() == 1) {
                    btnNext.setEnabled(!(!isMobile || !isChecked));
                }
            }
        });

        // Next starts disabled until a valid number is typed.
        btnNext.setEnabled(false);
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }


    @OnClick({R.id.btn_next})
    void onNext() {
        // Without a bean there is nothing to forward, so the click does nothing.
        if (registerBean == null) {
            return;
        }
        // Stores plain digits, e.g. "138 1234 5678" becomes "13812345678", as the username used on
        // the code screen.
        registerBean.setUsername(etRegName.getText().toString().trim().replaceAll(" ", ""));
        Intent intent = new Intent(this, RegCodeActivity.class);
        intent.putExtra("data_extra", registerBean);
        startActivity(intent);
    }

    @OnClick(R.id.iv_name_del)
    void clear() {
        // Clearing fires the text watcher, which shows the hint again and hides this icon.
        etRegName.setText("");
    }

    /**
     * Returns the first space at an index other than 3 or 8, or -1 for null or none; e.g. "13 8"
     * gives 2.
     */
    private int getOneInvalidSeparatorIndex(String str) {
        if (str == null) {
            return -1;
        }
        for (int i = 0; i < str.length(); i++) {
            if (i != FIRST_SEPARATOR_POSITION && i != 8 && str.charAt(i) == SEPARATOR) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Checks in a fixed priority: stray space (1), missing first separator (2), missing second
     * separator (3), longer than 13 characters, that is 11 digits plus 2 spaces (4). Null gives
     * -1, which matches no case in the watcher.
     */
    private int parsePhoneNumber(String s) {
        if (s == null) {
            return -1;
        }
        int invalidIndex = getOneInvalidSeparatorIndex(s);
        if (invalidIndex != -1) {
            //有非法空格
            return 1;
        }
        if (s.length() > FIRST_SEPARATOR_POSITION && s.charAt(FIRST_SEPARATOR_POSITION) != SEPARATOR) {
            //第一个空格不在第3个字符位置
            return 2;
        }
        if (s.length() > 8 && s.charAt(8) != SEPARATOR) {
            //第2个空格不在第8个字符的位置
            return 3;
        }
        if (s.length() > 13) {
            //电话号码过长
            return 4;
        }
        return 0;
    }

}
