/*
 * Adds the same top and bottom gap to every item of a RecyclerView, with both gaps converted from
 * dp to pixels once in the constructor.
 */
package com.talmedor.superkid.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talmedor.superkid.utils.DipPixUtil;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    int mSpaceTop;
    int mSpaceBottom;

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Neighbouring items each contribute a gap, so with 8 dp bottom and 4 dp top the space
        // between two items is 12 dp.
        outRect.top = mSpaceTop;
        outRect.bottom = mSpaceBottom;
    }

    /**
     * Both arguments are dp values; the fields hold pixels.
     */
    public SpaceItemDecoration(Context context, int mSpaceTop, int mSpaceBottom) {
        this.mSpaceTop = DipPixUtil.dip2px(context, mSpaceTop);
        this.mSpaceBottom = DipPixUtil.dip2px(context, mSpaceBottom);
    }
}
