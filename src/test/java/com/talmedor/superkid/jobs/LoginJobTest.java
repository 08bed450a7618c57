/*
 * Exercises LoginActivity: a good login that then fills the home tab and stores the credentials in
 * the login preferences, a wrong password answered with the server's message, the login button's
 * enabled state following both fields, and the path to the server setting by tapping the logo five
 * times. Screens are reached from MainActivity through openLogin and next, and each test starts
 * the app itself.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.AccountSteps.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.ServerSetActivity;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: log in from a tab's login button; the home tab then shows the user. The login screen's logo leads to the server setting. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void logInShowsTheUserOnTheHomeTabAndSavesTheLogin() {
        MainActivity main = startApp();
        assertTrue(screenText(main).startsWith("登录/注册 | "));
        LoginActivity login = openLogin(main);
        logIn(login, PHONE, PASSWORD);
        // The login screen finishes on success, which is the sign that the reply was handled.
        waitUntil("login", login::isFinishing);

        main.findViewById(R.id.rl_tab0).performClick();
        waitForText(main, "今日课程");
        String home = screenText(main);
        assertTrue(home, home.startsWith("Tommy | Level 2 | "));
        assertTrue(home, home.contains("今日课程 | 21:30 |   Unit 12 Sports Day | Daniel Brown"));

        SharedPreferences sp = RuntimeEnvironment.getApplication()
                .getSharedPreferences("sp_name_login", Context.MODE_PRIVATE);
        // The phone, password and auto-login flag are saved under these keys; the logout test
        // expects the same phone and password to prefill the next login.
        assertEquals(PHONE, sp.getString("sp_key_login_name", ""));
        assertEquals(PASSWORD, sp.getString("sp_key_login_pwd", ""));
        assertTrue(sp.getBoolean("sp_key_login_auto", false));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin(startApp());
        logIn(login, PHONE, "654321");
        waitForToast("登录失败, 密码错误");
        // The screen stays open after a refusal so the user can try again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyFieldKeepsTheButtonOff() {
        LoginActivity login = openLogin(startApp());
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_login_name, PHONE);
        // A phone alone is not enough; the button turns on only once both fields have text.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_login_psw, PASSWORD);
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        // clearing the phone with its delete icon empties the password too
        login.findViewById(R.id.iv_name_del).performClick();
        assertEquals("", text(login, R.id.et_login_psw));
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void fiveTapsOnTheLogoOpenTheServerSettingWhichKeepsAnHttpsAddress() {
        LoginActivity login = openLogin(startApp());
        for (int i = 0; i < 5; i++) {
            login.findViewById(R.id.iv_logo).performClick();
        }
        ServerSetActivity setting = next(login, ServerSetActivity.class);
        type(setting, R.id.et_login_name, "https://api.example.test/");
        setting.findViewById(R.id.btn_ok).performClick();
        // The shown address drops the trailing slash but keeps the https scheme.
        assertEquals("https://api.example.test", text(setting, R.id.tv_cur));
    }
}
