package com.talmedor.superkid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talmedor.superkid.activity.ServerSetActivity;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * Drives the app the way a user does: the stub API server, the app's own server setting, the
 * launcher intent, taps on the app's views, and what the screen then shows.
 */
public final class AppDriver {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private static ApiServer server;

    private AppDriver() {
    }

    public static ApiServer server() {
        if (server == null) {
            System.setProperty("stubserver.quiet", "true");
            server = ApiServer.start(0);
        }
        return server;
    }

    /** Types the stub server's address into the app's server setting screen and saves it. */
    public static void pointAppAtServer() {
        ServerSetActivity screen = Robolectric.buildActivity(ServerSetActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_login_name)).setText(server().address());
        screen.findViewById(R.id.btn_ok).performClick();
        screen.finish();
    }

    /** Opens the app from its launcher entry, pointed at the stub server. */
    public static MainActivity startApp() {
        pointAppAtServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity", launcher);
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().visible().get();
        idle();
        return main;
    }

    /** From the start: the login screen reached from the "me" tab, phone and password, log in. */
    public static MainActivity startAppLoggedIn() {
        MainActivity main = startApp();
        main.findViewById(R.id.rl_tab3).performClick();
        idle();
        clickVisible(main, R.id.btn_login);
        LoginActivity login = next(main, LoginActivity.class);
        logIn(login, PHONE, PASSWORD);
        waitUntil("login", login::isFinishing);
        return main;
    }

    public static void logIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_login_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_psw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Clicks the shown view with that id (several tabs may hold one). */
    public static void clickVisible(Activity activity, int id) {
        View view = findVisible(activity.getWindow().getDecorView(), id);
        assertNotNull("no visible view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle();
    }

    public static View findVisible(View root, int id) {
        if (!root.isShown()) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findVisible(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity that the given one started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing was started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return activity;
    }

    /** Runs the main thread's queue, letting the app's HTTP replies arrive, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Waits until the screen shows the text. */
    public static void waitForText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName()
                + ", screen: " + screenText(activity), () -> screenText(activity).contains(text));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views the user sees, in layout order. */
    public static String screenText(Activity activity) {
        StringBuilder builder = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), builder);
        return builder.toString();
    }

    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        collectText(dialog.getWindow().getDecorView(), builder);
        return builder.toString();
    }

    private static void collectText(View view, StringBuilder builder) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                builder.append(text).append(" | ");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), builder);
            }
        }
    }
}
