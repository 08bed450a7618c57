package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.self.BaseInfoActivity;
import com.talmedor.superkid.ui.activity.self.EditorInfoActivity;
import com.talmedor.superkid.ui.activity.self.SettingActivity;
import com.talmedor.superkid.ui.fragment.SelfFragment;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Steps of the Me-tab jobs: the tab, its info and settings screens, the editor and the picker wheels. */
final class MeScreens {

    private MeScreens() {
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

    /** The Me tab's settings. */
    static SettingActivity openSettings(MainActivity main) {
        clickVisible(main, R.id.rl_tab3);
        clickVisible(main, R.id.label_self_setting);
        return next(main, SettingActivity.class);
    }

    /** The Me tab's info screen, then its row for the student or the parent; the main screen goes to the background. */
    static <T extends Activity> T openInfo(MainActivity main, int row, Class<T> type) {
        selfTab(main).findViewById(R.id.label_self_info).performClick();
        leave(main);
        BaseInfoActivity base = next(main, BaseInfoActivity.class);
        base.findViewById(row).performClick();
        return next(base, type);
    }

    /** Taps a row, types the new value in the editor and saves; the editor closes. */
    static void edit(Activity info, int row, String value) {
        info.findViewById(row).performClick();
        EditorInfoActivity editor = next(info, EditorInfoActivity.class);
        save(editor, value);
        waitUntil("the editor to close", editor::isFinishing);
    }

    static void save(EditorInfoActivity editor, String value) {
        ((EditText) editor.findViewById(R.id.et_editor)).setText(value);
        editor.findViewById(R.id.layout_title_bar_action).performClick();
        idle();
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
