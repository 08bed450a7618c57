package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;

import android.app.Activity;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.register.RegCodeActivity;
import com.talmedor.superkid.ui.activity.register.RegPhoneActivity;
import com.talmedor.superkid.ui.activity.register.RegSetPWDActivity;

/** Steps shared by the account jobs (log in, register, forgot password). */
final class AccountSteps {

    private AccountSteps() {
    }

    /** The login screen, from the booking tab's login button (the user is logged out). */
    static LoginActivity openLogin(MainActivity main) {
        main.findViewById(R.id.rl_tab1).performClick();
        idle();
        clickVisible(main, R.id.btn_login);
        return next(main, LoginActivity.class);
    }

    /** From the login screen's link (register or forgot password): the phone, then "send code". */
    static RegCodeActivity toCodeScreen(LoginActivity login, int link, String phone) {
        login.findViewById(link).performClick();
        RegPhoneActivity regPhone = next(login, RegPhoneActivity.class);
        type(regPhone, R.id.et_reg_name, phone);
        if (link == R.id.tv_register) {
            regPhone.findViewById(R.id.radio_agreement).performClick();
        }
        regPhone.findViewById(R.id.btn_next).performClick();
        RegCodeActivity regCode = next(regPhone, RegCodeActivity.class);
        regCode.findViewById(R.id.btn_send).performClick();
        waitUntil("the code's reply", () -> !text(regCode, R.id.btn_send).equals("发送中..."));
        return regCode;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    /** Register from the login screen (phone, SMS code, password twice), then log in. */
    static void registerAndLogIn(MainActivity main, String phone, String password) {
        // from the "me" tab, so the booking tab is shown anew (and reloaded) after the login
        main.findViewById(R.id.rl_tab3).performClick();
        idle();
        clickVisible(main, R.id.btn_login);
        RegCodeActivity regCode = toCodeScreen(next(main, LoginActivity.class), R.id.tv_register, phone);
        waitUntil("the SMS code", () -> server().lastSmsCode(phone, 1) != null);
        type(regCode, R.id.et_reg_code, server().lastSmsCode(phone, 1));
        regCode.findViewById(R.id.radio_agreement).performClick();
        regCode.findViewById(R.id.btn_next).performClick();
        RegSetPWDActivity setPwd = nextAfterReply(regCode, RegSetPWDActivity.class);
        type(setPwd, R.id.et_reg_password, password);
        type(setPwd, R.id.et_reg_password2, password);
        setPwd.findViewById(R.id.btn_next).performClick();
        LoginActivity again = nextAfterReply(setPwd, LoginActivity.class);
        logIn(again, phone, password);
        waitUntil("login", again::isFinishing);
    }
}
