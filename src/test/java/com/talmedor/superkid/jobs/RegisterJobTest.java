/*
 * Tests registration from the login screen through the phone screen, the code screen and the
 * password screen, and then login with the new account. toCodeScreen reaches the code screen for a
 * phone, and server().lastSmsCode reads the code the server sent. allowStorage answers the PDF
 * screen's permission request as a user allowing it would. Refusals are checked for a phone
 * already registered and for a wrong code.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.CommonPDFActivity;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.register.RegCodeActivity;
import com.talmedor.superkid.ui.activity.register.RegPhoneActivity;
import com.talmedor.superkid.ui.activity.register.RegSetPWDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job: register from the login screen (phone, SMS code, password twice), then log in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    @Test
    public void registerThenLogInWithTheNewAccount() {
        String phone = "13911110001";
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        RegCodeActivity regCode = toCodeScreen(login, R.id.tv_register, phone);
        // The code screen shows the phone with its middle four digits masked.
        assertTrue(screenText(regCode).startsWith("输入验证码 | 验证码已发送至  | 139****0001 | "));
        regCode.findViewById(R.id.radio_agreement).performClick();
        // Even with the agreement ticked, next stays disabled until a code is typed.
        assertFalse("next without a code", regCode.findViewById(R.id.btn_next).isEnabled());
        type(regCode, R.id.et_reg_code, server().lastSmsCode(phone, 1));
        regCode.findViewById(R.id.btn_next).performClick();

        // nextAfterReply waits for the server's reply before taking the started password screen.
        RegSetPWDActivity setPwd = nextAfterReply(regCode, RegSetPWDActivity.class);
        assertTrue(screenText(setPwd).startsWith("设置密码 | "));
        type(setPwd, R.id.et_reg_password, "abc12345");
        type(setPwd, R.id.et_reg_password2, "abc12345");
        setPwd.findViewById(R.id.btn_next).performClick();
        waitForToast("注冊成功");

        LoginActivity again = nextAfterReply(setPwd, LoginActivity.class);
        // The password screen finishes once it has opened the login screen.
        assertTrue(setPwd.isFinishing());
        logIn(again, phone, "abc12345");
        waitUntil("login", again::isFinishing);
        main.findViewById(R.id.rl_tab3).performClick();
        // The new account's nickname is built from the phone's last four digits, and it has no
        // level yet.
        waitForText(main, "学员0001 | 当前等级:未定级 | ");
    }

    @Test
    public void theAgreementMustBeTickedAndOpensTheBundledPdf() {
        LoginActivity login = openLogin(startApp());
        login.findViewById(R.id.tv_register).performClick();
        RegPhoneActivity regPhone = next(login, RegPhoneActivity.class);
        assertTrue(screenText(regPhone).startsWith("手机号注册 | 请输入手机号码 | 我已阅读并同意《用户注册协议》"));
        type(regPhone, R.id.et_reg_name, "13911110002");
        // The field groups the typed digits 3-4-4 with spaces.
        assertEquals("139 1111 0002", text(regPhone, R.id.et_reg_name));
        // Next is enabled only once the agreement is ticked.
        assertFalse(regPhone.findViewById(R.id.btn_next).isEnabled());
        regPhone.findViewById(R.id.radio_agreement).performClick();
        assertTrue(regPhone.findViewById(R.id.btn_next).isEnabled());

        TextView link = regPhone.findViewById(R.id.btn_agreement);
        Spanned spanned = (Spanned) link.getText();
        // The link is a span inside the text, so its first ClickableSpan is clicked as a tap on
        // the link would.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(link);
        CommonPDFActivity pdf = next(regPhone, CommonPDFActivity.class);
        allowStorage(pdf);
        // The bundled agreement opens at page 1 of 2.
        assertEquals("注册协议 | 1 / 2 | ", screenText(pdf));
    }

    @Test
    public void theServerRefusesARegisteredPhoneAndAWrongCode() {
        LoginActivity login = openLogin(startApp());
        // PHONE is already registered, so the server refuses to send a code and the send button
        // keeps its first label.
        RegCodeActivity registered = toCodeScreen(login, R.id.tv_register, PHONE);
        waitForToast("该手机号已注册，请直接登录");
        assertEquals("获取验证码", text(registered, R.id.btn_send));

        String phone = "13911110003";
        RegCodeActivity regCode = toCodeScreen(login, R.id.tv_register, phone);
        // The wrong code is chosen so that it surely differs from the code sent: 111111 when the
        // sent code is 000000, otherwise 000000.
        String wrong = server().lastSmsCode(phone, 1).equals("000000") ? "111111" : "000000";
        type(regCode, R.id.et_reg_code, wrong);
        regCode.findViewById(R.id.radio_agreement).performClick();
        regCode.findViewById(R.id.btn_next).performClick();
        waitForToast("验证码错误");
        // After the refusal, no next screen was started.
        assertNull(shadowOf(regCode).getNextStartedActivity());
    }

    /** The user allows the storage access the screen asks for. */
    private static void allowStorage(CommonPDFActivity pdf) {
        ShadowActivity.PermissionsRequest request = shadowOf(pdf).getLastRequestedPermission();
        // Returns when the screen asked for no permission, since there is nothing to answer.
        if (request == null) return;
        shadowOf(pdf).grantPermissions(request.requestedPermissions);
        // One granted result for each requested permission, passed to the screen's callback with
        // the request's own code.
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        pdf.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        idle();
    }
}
