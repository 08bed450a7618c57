package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.fragment.ClassRecordFragment;
import com.talmedor.superkid.ui.fragment.ClassRecordListFragment;
import com.talmedor.superkid.ui.adapter.ClassRecordListQuickAdapter;
import com.talmedor.superkid.view.CustomRatingBar;

import java.util.Arrays;
import java.util.List;

/** Steps of the records-tab jobs: the tab's pages, their rows, and what a row's buttons open. */
final class RecordSteps {

    static final String[] PAGES = {"主修课", "辅修课", "小组课", "公开课"};

    private RecordSteps() {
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
        pullDown(page.getView().findViewById(R.id.refreshLayout));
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
}
