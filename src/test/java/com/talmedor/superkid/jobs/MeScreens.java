package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.talmedor.superkid.R;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.fragment.SelfFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the Me-tab jobs' tests need beyond AppDriver. */
final class MeScreens {

    private MeScreens() {
    }

    /**
     * The app's statics (login state, credentials) outlive a test method, a process does not:
     * each method starts as a fresh process would, signed out.
     */
    static void freshProcess() {
        SuperKidApplication.getInstance().logOff();
    }

    /** The login screen closed: the main screen comes back to the front (AppDriver leaves it resumed throughout). */
    static void backTo(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    /** The Me tab's view (the home tab holds views with the same ids). */
    static View selfTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelfFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the app's latest toast (its own layout). */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        return text(toast.getView(), R.id.toast_text);
    }

    /** The address of the image an ImageView was given to show (Glide keeps its request on the view). */
    static String imageUrl(ImageView view) {
        Object request = view.getTag();
        if (request == null) {
            return null;
        }
        try {
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return String.valueOf(model.get(request));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger dragging the list down from its top and letting go. */
    static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 800; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 800, 0));
        // Robolectric draws no frames, so the spinner's view animation is stepped here as the
        // frames would, and its end is told to the view as drawing does; that starts the refresh.
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Animation animation = child.getAnimation();
            if (animation == null) {
                continue;
            }
            while (animation.getTransformation(SystemClock.uptimeMillis(), new Transformation())) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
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

    /** The wheels of the picker dialog shown last. */
    static List<NumberPicker> wheels() {
        List<NumberPicker> found = new ArrayList<>();
        collectWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), found);
        return found;
    }

    private static void collectWheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Turns a picker wheel to the item with this text, as a finger would. */
    static void turn(NumberPicker wheel, String item) {
        String[] items = wheel.getDisplayedValues();
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(item)) {
                // setValue does not tell the wheel's listener, a finger's scroll does.
                int old = wheel.getValue();
                wheel.setValue(i);
                try {
                    Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
                    listener.setAccessible(true);
                    Object l = listener.get(wheel);
                    if (l != null) {
                        ((NumberPicker.OnValueChangeListener) l).onValueChange(wheel, old, i);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                return;
            }
        }
        throw new AssertionError("no item " + item + " on the wheel");
    }

    /** Taps the picker's confirm button ("submit" tag). */
    static void confirmPicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewWithTag("submit").performClick();
        idle();
    }
}
