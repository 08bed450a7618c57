package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.ScheduleSteps.*;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.main.MyClassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Job: cancel a booked class, the server's refusal. The phone shows the cancel button while the
 * class is more than 2 hours away by its own clock; the server, whose clock here runs ahead, refuses.
 * Its own class: it moves the server's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi") // a phone tall enough to show the month and the day's list
public class CancelClassRefusedTest {

    @Test
    public void theServersRefusalShowsOnHomeAndInTheCalendar() {
        // For the server, Unit 11 (in 2 days, 19:00) starts in an hour: it is the server's today.
        long start = LocalDate.now().plusDays(2).atTime(19, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        server().advanceClock(start - Instant.now().getEpochSecond() - 3600);

        MainActivity main = startAppLoggedIn();
        clickVisible(main, R.id.rl_tab0);
        waitForText(main, "Unit 11 Toys");
        dropFirstClass(main.findViewById(R.id.recycle_class_today));
        waitForToast("距离上课不足2小时，无法取消");

        MyClassActivity calendar = openCalendar(main);
        dayCell(calendar, 2).performClick();
        waitForText(calendar, "Unit 11 Toys");
        dropFirstClass(calendar.findViewById(R.id.recycler_class));
        waitForToast("取消课程失败");
    }

    private static void dropFirstClass(RecyclerView list) {
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_drop_class).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        idle();
    }
}
