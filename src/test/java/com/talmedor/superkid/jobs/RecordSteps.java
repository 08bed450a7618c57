package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.hu.berry.baselib.asychttp.AsyncHttpConstant;
import com.talmedor.superkid.R;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.fragment.ClassRecordFragment;
import com.talmedor.superkid.ui.fragment.ClassRecordListFragment;
import com.talmedor.superkid.ui.adapter.ClassRecordListQuickAdapter;
import com.talmedor.superkid.utils.SharedPreferencesUtil;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.CustomRatingBar;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** Steps of the records-tab jobs: the tab's pages, their rows, and what a row's buttons open. */
final class RecordSteps {

    static final String[] PAGES = {"主修课", "辅修课", "小组课", "公开课"};

    private RecordSteps() {
    }

    /** The app's statics as a new process has them (methods of a class share one JVM). */
    static void freshProcess() {
        ReflectionHelpers.setStaticField(UserStatus.class, "status", null);
        ReflectionHelpers.setStaticField(NotifyHelper.class, "mNotifyHelper", null);
        AsyncHttpConstant.CHECKID = "";
        AsyncHttpConstant.TOKEN = "";
        ToastUtils.release();
        ReflectionHelpers.setStaticField(SharedPreferencesUtil.class, "context", SuperKidApplication.getInstance());
    }

    /** From the start, logged in: the records tab, showing the page with that title once it has loaded. */
    static ClassRecordListFragment openRecords(MainActivity main, String title) {
        main.findViewById(R.id.rl_tab2).performClick();
        idle();
        return showPage(main, title);
    }

    /** Taps the page's tab and waits for its first reply. */
    static ClassRecordListFragment showPage(MainActivity main, String title) {
        int index = Arrays.asList(PAGES).indexOf(title);
        TabLayout tabs = main.findViewById(R.id.tab_record);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        idle();
        ClassRecordListFragment page = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ClassRecordFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (title.equals(f.getArguments().getString("param_title"))) {
                        page = (ClassRecordListFragment) f;
                    }
                }
            }
        }
        ClassRecordListFragment shown = page;
        waitUntil(title + " loaded", () -> !adapter(shown).getData().isEmpty()
                || shown.getView().findViewById(R.id.label_record_no_data).isShown());
        return shown;
    }

    static RecyclerView list(ClassRecordListFragment page) {
        return page.getView().findViewById(R.id.recycle_class_record);
    }

    static ClassRecordListQuickAdapter adapter(ClassRecordListFragment page) {
        return (ClassRecordListQuickAdapter) list(page).getAdapter();
    }

    /** Scrolls the list to the row of that class and returns the row's view. */
    static View row(ClassRecordListFragment page, int chapterId) {
        List<ClassRecordBean> data = adapter(page).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getRecordId() == chapterId) {
                return rowAt(page, i);
            }
        }
        throw new AssertionError("no row of class " + chapterId + " on " + page.getTitle());
    }

    static View rowAt(ClassRecordListFragment page, int position) {
        RecyclerView list = list(page);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the end of the list, where the load-more footer is. */
    static void scrollToEnd(ClassRecordListFragment page) {
        list(page).scrollToPosition(adapter(page).getItemCount() - 1);
        idle();
    }

    /** Back at the top of the page's list, a pull down. */
    static void pullToRefresh(ClassRecordListFragment page) {
        list(page).scrollToPosition(0);
        idle();
        SwipeRefreshLayout layout = page.getView().findViewById(R.id.refreshLayout);
        float x = layout.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1200; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1200, 0));
        // The spinner then slides into place; its animation, which Robolectric does not run, ends
        // in the layout's own listener, which calls the app's OnRefreshListener.
        Animation.AnimationListener spinner = ReflectionHelpers.getField(layout, "mRefreshListener");
        spinner.onAnimationEnd(null);
        idle();
    }

    /** The texts the user sees in a view, in layout order. */
    static String text(View view) {
        StringBuilder builder = new StringBuilder();
        collect(view, builder);
        return builder.toString();
    }

    private static void collect(View view, StringBuilder builder) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            builder.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), builder);
            }
        }
    }

    /** Forgets the activities started so far, so that the next one started is the tap's. */
    static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** Waits for the activity a tap starts (after a server reply) and opens it. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        waitUntil("start of " + type.getSimpleName() + ", toast \"" + toastText() + "\"",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Hands the finished activity's result back to the one that started it. */
    static void returnResult(Activity finished, Activity caller) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    /** The stars a rating bar shows. */
    static float stars(Activity screen, int id) {
        return ((CustomRatingBar) screen.findViewById(id)).getRating();
    }

    /** Taps the n-th star (1 to 5) of a rating bar. */
    static void tapStar(Activity screen, int id, int n) {
        ((ViewGroup) screen.findViewById(id)).getChildAt(n - 1).performClick();
        idle();
    }

    static void waitForToast(String text) {
        waitUntil("toast \"" + text + "\", shown: \"" + toastText() + "\"", () -> text.equals(toastText()));
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
