/*
 * Signs the user in with a phone number and password and opens the main screen on success.
 * onCreate builds the views, then restores the last saved name and password from shared
 * preferences. Text watchers keep the labels, the clear and show-password icons and the login
 * button in step with the fields. The login button hands both fields to LoginPresenterImpl, and
 * onLogin closes the loading dialog and either moves to MainActivity or shows the error. Other
 * taps open registration or password reset, and a quick burst of logo taps opens the server
 * settings screen.
 */
package com.talmedor.superkid.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hu.berry.baselib.mvpbase.baseImpl.BaseActivity;
import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.ServerSetActivity;
import com.talmedor.superkid.bean.RegisterBean;
import com.talmedor.superkid.bean.User;
import com.talmedor.superkid.mvp.LoginContact;
import com.talmedor.superkid.mvp.presenter.LoginPresenterImpl;
import com.talmedor.superkid.ui.activity.register.RegPhoneActivity;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.utils.LogUtil;
import com.talmedor.superkid.utils.ToastUtils;

/**
 * 登录activity
 */

public class LoginActivity extends BaseActivity<LoginContact.LoginPresenter> implements View.OnClickListener, LoginContact.LoginView {

    private TextView tv_username;
    private TextView tv_password;
    private EditText et_name;
    private EditText et_psw;
    private ImageView iv_nameDel;
    private Button btn_login;
    private ImageView iv_pswHide;
    private ImageView iv_logo;

    /**
     * Logo taps in the current burst; set back to 0 by the delayed handler message or when the
     * fifth tap opens the settings.
     */
    private int logoClickCount;

    /**
     * The login type sent with a phone and password (the server's other type logs in by SMS code).
     */
    private static final int LOGIN_TYPE_PASSWORD = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://重置logo点击
                    logoClickCount = 0;
                    break;
            }
        }
    };

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window background is cleared before the activity is set up, so only the layout draws
        // a background.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initView must run before initData, which writes into the edit texts that initView finds.
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        SharedPreferences sp = getSharedPreferences("sp_name_login", MODE_PRIVATE);
        String userName = sp.getString("sp_key_login_name", "");
        String pwd = sp.getString("sp_key_login_pwd", "");
        // The name is restored before the password because the name watcher clears the password
        // when the name is blank; in the other order a saved password would be wiped whenever the
        // saved name is empty.
        et_name.setText(userName);
        et_psw.setText(pwd);
        //光标移到用户名末尾
        et_name.setSelection(userName.length());
        //当账号已在其他设备登陆，提示用户,
        if (getIntent().hasExtra("tag_extra")) {
            DialogFactory.getInstance().createSystemDialog(LoginActivity.this, "账号登录过期或已在其他设备登陆", false, null);
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_password = (TextView) findViewById(R.id.tv_password);

        et_name = (EditText) findViewById(R.id.et_login_name);
        et_psw = (EditText) findViewById(R.id.et_login_psw);

        iv_nameDel = (ImageView) findViewById(R.id.iv_name_del);
        btn_login = (Button) findViewById(R.id.btn_login);

        iv_pswHide = (ImageView) findViewById(R.id.iv_psw_hide);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);

        iv_nameDel.setOnClickListener(this);
        iv_pswHide.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //用户名变化控制tv_username是否显示
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tv_username.setVisibility(View.GONE);
                    iv_nameDel.setVisibility(View.GONE);
                    //移除密码中的值
                    et_psw.setText("");
                } else {
                    tv_username.setVisibility(View.VISIBLE);
                    iv_nameDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_psw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当密码为空，控制tv_password是否显示
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tv_password.setVisibility(View.GONE);
                    iv_pswHide.setVisibility(View.GONE);
                    btn_login.setEnabled(false);
                } else {
                    tv_password.setVisibility(View.VISIBLE);
                    iv_pswHide.setVisibility(View.VISIBLE);
                    //密码不为空，登录按钮可用
                    btn_login.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Tapping the logo five times in a row opens the server address setting.
        iv_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap cancels the pending reset and, unless it is the fifth, posts a new one
                // for 1000 ms later. A pause of a second or more sets the count back to 0.
                // Example: taps at 0, 0.4, 0.8, 1.2 and 1.6 seconds open the settings on the last
                // tap.
                mHandler.removeMessages(0);
                if (++logoClickCount >= 5) {
                    logoClickCount = 0;
                    startActivity(new Intent(LoginActivity.this, ServerSetActivity.class));
                } else {
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        });

        //默认设置密码密文显示
        iv_pswHide.setSelected(false);
    }

    /**
     * 控件点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_name_del://删除用户名
                et_name.setText("");
                break;
            case R.id.iv_psw_hide://密码显示与隐藏
                // Selected means the password is currently shown, so this tap masks it; in both
                // branches the cursor is put back at the end of the text.
                if (iv_pswHide.isSelected()) {
                    //设置密文
                    iv_pswHide.setSelected(false);
                    et_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_psw.setSelection(et_psw.getText().length());
                } else {
                    iv_pswHide.setSelected(true);
                    //设置明文
                    et_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_psw.setSelection(et_psw.getText().length());
                }
                break;
            case R.id.btn_login://登录
                String userName = et_name.getText().toString().trim();
                String password = et_psw.getText().toString().trim();

                // Both fields are checked again after trimming, because the button state follows
                // only the password field.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                    //显示加载提示
                    showLoadingDialog();
                    // The name and password are sent trimmed, with the password login type and an
                    // empty string as the fourth argument.
                    presenter.login(userName, password, LOGIN_TYPE_PASSWORD, "", this);
                }
                break;
            case R.id.tv_register://注册
                startRegister(1);
                break;
            case R.id.tv_forget_pwd://忘记密码
                startRegister(2);
                break;
        }
    }

    /**
     * Register (type 1) and forgot password (type 2) share RegPhoneActivity.
     */
    private void startRegister(int type) {
        RegisterBean registerBean = new RegisterBean();
        registerBean.setType(type);
        Intent intent = new Intent(this, RegPhoneActivity.class);
        // The bean travels as an extra under data_extra, so RegisterBean must be Serializable or
        // Parcelable for putExtra to accept it.
        intent.putExtra("data_extra", registerBean);
        startActivity(intent);
    }

    /**
     * 初始化自己的presenter
     *
     * @return
     */
    @Override
    public LoginContact.LoginPresenter initPresenter() {
        return new LoginPresenterImpl(this);
    }

    /**
     * 登录回调
     *
     * @param result
     * @param msg
     */
    @Override
    public void onLogin(boolean result, String msg, User user) {
        //销毁加载提示
        dismissLoadingDialog();
        // A success flag without a user is handled as a failure.
        if (result && user != null) {
            //登录成功
            LogUtil.i(TAG, "checkID: " + user.getCheckID());

            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            // Finishing removes the login screen, so Back from the main screen does not return to
            // it.
            finish();

        } else {//登录失败
            //请根据网络状态，重试。。
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.init().showToastCenter(this, "登录失败, 请检查网络后重试!");
            } else {
                ToastUtils.init().showToastCenter(this, "登录失败, " + msg);
            }
        }
        LogUtil.i(TAG, "login: " + result);
    }

    /**
     * 销毁提示框
     */
    @Override
    public void dismissLoadingDialog() {
        DialogFactory.getInstance().dismissLoadingDialog();
    }

    /**
     * 显示提示框
     */
    @Override
    public void showLoadingDialog() {
        DialogFactory.getInstance().createLoadingDialog(LoginActivity.this, true).show();
    }
}
