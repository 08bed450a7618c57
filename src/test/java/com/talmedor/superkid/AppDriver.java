package com.talmedor.superkid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.hu.berry.baselib.asychttp.AsyncHttpConstant;
import com.hu.berry.baselib.utils.ActivityManager;
import com.talmedor.superkid.activity.ServerSetActivity;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.configs.Const;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.utils.SharedPreferencesUtil;
import com.talmedor.superkid.utils.ToastUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import us.zoom.sdk.ZoomSDK;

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

    /** The stub API server, started on first use. */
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

    /**
     * The app's statics as a new process has them, then the app's own start (it restores the saved
     * login): the methods of a test class share one JVM, and a state left by another method (or an
     * earlier start) would change what the screens show.
     */
    public static void freshProcess() {
        for (Class<?> type : new Class<?>[]{UserStatus.class, NotifyHelper.class, ToastUtils.class,
                DialogFactory.class, ActivityManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    ReflectionHelpers.setStaticField(field, Array.get(Array.newInstance(field.getType(), 1), 0));
                }
            }
        }
        AsyncHttpConstant.CHECKID = "";
        AsyncHttpConstant.TOKEN = "";
        Const.ZOOM.APP_KEY = "";
        Const.ZOOM.APP_SECRET = "";
        ZoomSDK.reset();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        SuperKidApplication app = (SuperKidApplication) RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SharedPreferencesUtil.class, "context", app);
        app.onCreate();
    }

    /** Opens the app from its launcher entry, as a new process, pointed at the stub server. */
    public static MainActivity startApp() {
        freshProcess();
        pointAppAtServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity", launcher);
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().visible().get();
        idle();
        return main;
    }

    /** From the start: the login screen reached from the "me" tab, phone and password, log in; back on the main screen. */
    public static MainActivity startAppLoggedIn() {
        MainActivity main = startApp();
        main.findViewById(R.id.rl_tab3).performClick();
        idle();
        logInFromTab(main);
        return main;
    }

    /**
     * The shown tab's login button, phone and password. As the system does, the main screen is paused
     * under the login screen; once logged in, that screen hands the running (singleTask) main screen
     * its intent and closes, and the main screen is resumed.
     */
    public static void logInFromTab(MainActivity main) {
        clickVisible(main, R.id.btn_login);
        leave(main);
        LoginActivity login = next(main, LoginActivity.class);
        logIn(login, PHONE, PASSWORD);
        waitUntil("login", login::isFinishing);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the login screen started nothing", back);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back);
        comeBack(main);
    }

    /** Types the phone and password on the login screen and taps "log in". */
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

    /** The shown view with that id under the root, or null. */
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
        return open(intent);
    }

    /** Opens the screen that the intent names, as the system starts an activity for it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the activity the app starts once a reply has come in, and opens it. */
    public static <T extends Activity> T nextAfterReply(Activity from, Class<T> type) {
        waitUntil(type.getSimpleName() + " started, toast \"" + toastText() + "\"",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Forgets the activities started so far, so the next one read is one started after this. */
    public static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** Hands the finished activity's result back to the one that started it for a result. */
    public static void returnResult(Activity finished, Activity caller) {
        assertTrue(finished.getClass().getSimpleName() + " finished", finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    /** The activity goes to the background, as when another screen opens over it. */
    public static void leave(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        idle();
    }

    /** The user comes back to the activity (the screen over it closed). */
    public static void comeBack(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    /**
     * A finger dragging the view down from its top and letting go. Unless frames are drawn, the
     * spinner's view animation is stepped here as frames would, and its end told to the view as
     * drawing does; that starts the refresh.
     */
    public static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 800; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 800, 0));
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Animation animation = child.getAnimation();
            if (animation == null) {
                continue;
            }
            while (child.getAnimation() == animation
                    && animation.getTransformation(SystemClock.uptimeMillis(), new Transformation())) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            if (child.getAnimation() != animation) {
                continue; // drawing has ended it
            }
            try {
                Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
                onAnimationEnd.setAccessible(true);
                onAnimationEnd.invoke(child);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        idle();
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

    /** The image of the pager's page in view. */
    public static <T extends View> T pageImage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page.findViewById(R.id.image);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Waits until the app's loading spinner has closed: the replies are in. */
    public static void waitForReplies() {
        idle();
        waitUntil("the spinner to close, dialogs: " + shownDialogs(), () -> !shownDialogs().contains("加载中…"));
    }

    /** Waits until the app's centred toast shows the text. */
    public static void waitForToast(String text) {
        waitUntil("toast \"" + text + "\", shown: \"" + toastText() + "\"", () -> text.equals(toastText()));
    }

    /** The text of the app's latest toast (its own layout), or "". */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : text(toast.getView(), R.id.toast_text);
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views the user sees, in layout order. */
    public static String screenText(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** The texts the user sees in a view, in layout order. */
    public static String text(View view) {
        StringBuilder builder = new StringBuilder();
        collectText(view, builder);
        return builder.toString();
    }

    /** The text of the TextView with that id under the root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with that id on the screen. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts of every dialog still showing (a newer one may cover an older one). */
    public static String shownDialogs() {
        StringBuilder builder = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collectText(dialog.getWindow().getDecorView(), builder);
            }
        }
        return builder.toString();
    }

    /** The texts of the latest dialog, if it is showing. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : text(dialog.getWindow().getDecorView());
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
