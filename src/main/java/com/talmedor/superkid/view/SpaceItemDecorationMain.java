/*
 * Adds a fixed top gap, converted from dp to pixels once in the constructor, to every RecyclerView
 * item except the first, so space appears only between items.
 */
package com.talmedor.superkid.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talmedor.superkid.utils.DipPixUtil;

public class SpaceItemDecorationMain extends RecyclerView.ItemDecoration {

    int mSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view with no adapter position gets -1 here and so still gets the gap; only position 0
        // is skipped.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = mSpace;
        }

    }

    public SpaceItemDecorationMain(Context context, int mSpace) {
        this.mSpace = DipPixUtil.dip2px(context, mSpace);
    }
}
