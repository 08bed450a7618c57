package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.hu.berry.baselib.asychttp.AsyncHttpConstant;
import com.talmedor.superkid.R;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.register.RegCodeActivity;
import com.talmedor.superkid.ui.activity.register.RegPhoneActivity;
import com.talmedor.superkid.utils.SharedPreferencesUtil;
import com.talmedor.superkid.utils.ToastUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Steps shared by the account jobs (log in, register, forgot password, session expiry, log out). */
final class AccountSteps {

    private AccountSteps() {
    }

    /**
     * The app's statics as a new process has them: test methods of a class share one JVM, and a
     * login state left by another method would change what the tabs show.
     */
    static void freshProcess() {
        ReflectionHelpers.setStaticField(UserStatus.class, "status", null);
        ReflectionHelpers.setStaticField(NotifyHelper.class, "mNotifyHelper", null);
        AsyncHttpConstant.CHECKID = "";
        AsyncHttpConstant.TOKEN = "";
        ToastUtils.release();
        ReflectionHelpers.setStaticField(SharedPreferencesUtil.class, "context", SuperKidApplication.getInstance());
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

    static <T extends Activity> T nextAfterReply(Activity from, Class<T> type) {
        waitUntil(type.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Waits until the app's centred toast shows the text. */
    static void waitForToast(String text) {
        waitUntil("toast \"" + text + "\", shown: \"" + toastText() + "\"", () -> text.equals(toastText()));
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The activity goes to the background, as when the user opens another screen over it. */
    static void leave(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        idle();
    }

    /** The user comes back to the activity (the screen over it closed). */
    static void comeBack(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    /** The texts of every dialog still showing (a newer one may cover an older one). */
    static String shownDialogs() {
        StringBuilder texts = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts.append(viewText(dialog.getWindow().getDecorView()));
            }
        }
        return texts.toString();
    }

    private static String viewText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " | ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(viewText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Forgets the activities started so far, so the next one read is one started after this. */
    static void forgetStartedActivities() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }
}
