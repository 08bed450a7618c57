/*
 * Walks the forgot-password path from the login screen through the SMS code and new-password
 * screens, then shows the old password refused and the new one accepted; a second test shows an
 * unregistered phone stopping at the code screen. Each screen is reached from the one before
 * through next or nextAfterReply, so the steps must run in this order.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.AccountSteps.*;
import static org.junit.Assert.*;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.register.RegCodeActivity;
import com.talmedor.superkid.ui.activity.register.RegSetPWDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: forgot password (phone, SMS code, new password twice), then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordJobTest {

    @Test
    public void resetThePasswordThenOnlyTheNewOneLogsIn() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        RegCodeActivity regCode = toCodeScreen(login, R.id.tv_forget_pwd, PHONE);
        assertTrue(screenText(regCode).startsWith("输入验证码 | 验证码已发送至  | 138****0000 | "));
        // The code is taken from what the test server sent to this phone, so no real SMS is
        // needed.
        type(regCode, R.id.et_reg_code, server().lastSmsCode(PHONE, 2));
        regCode.findViewById(R.id.btn_next).performClick();

        RegSetPWDActivity setPwd = nextAfterReply(regCode, RegSetPWDActivity.class);
        assertTrue(screenText(setPwd).startsWith("重置密码 | "));
        type(setPwd, R.id.et_reg_password, "new12345");
        type(setPwd, R.id.et_reg_password2, "new12345");
        setPwd.findViewById(R.id.btn_next).performClick();
        waitForToast("密码重置成功");

        LoginActivity again = nextAfterReply(setPwd, LoginActivity.class);
        // The old password is tried first on the same screen, so the failure toast proves the
        // reset took effect before the new one is used.
        logIn(again, PHONE, PASSWORD);
        waitForToast("登录失败, 密码错误");
        logIn(again, PHONE, "new12345");
        waitUntil("login", again::isFinishing);
        main.findViewById(R.id.rl_tab0).performClick();
        waitForText(main, "Tommy | Level 2 | ");
    }

    @Test
    public void anUnregisteredPhoneIsRefused() {
        LoginActivity login = openLogin(startApp());
        RegCodeActivity regCode = toCodeScreen(login, R.id.tv_forget_pwd, "13911119999");
        waitForToast("该手机号未注册");
        // The send button keeps its first label, so no countdown began after the refusal.
        assertEquals("获取验证码", text(regCode, R.id.btn_send));
    }
}
