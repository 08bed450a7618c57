package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

/** Steps of the booking jobs: rows of a list and the confirm dialogs. */
final class BookingSteps {

    private BookingSteps() {
    }

    static Dialog shownDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && text(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    static boolean dialogShowing(String text) {
        return shownDialog(text) != null;
    }

    private static Dialog lastDialog;

    /** Waits for a shown dialog with the text (the update notice may show over it) and returns its text. */
    static String dialogWith(String text) {
        waitUntil("a dialog with " + text, () -> dialogShowing(text));
        lastDialog = shownDialog(text);
        return text(lastDialog.getWindow().getDecorView());
    }

    static void clickDialog(int id) {
        lastDialog.findViewById(id).performClick();
        idle();
    }

    /** The laid-out item view at the adapter position. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    /** The first item view whose texts contain the text. */
    static View row(View list, String text) {
        RecyclerView recycler = (RecyclerView) list;
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View item = row(recycler, i);
            if (text(item).contains(text)) {
                return item;
            }
        }
        throw new AssertionError("no row with " + text + " in " + text(list));
    }
}
