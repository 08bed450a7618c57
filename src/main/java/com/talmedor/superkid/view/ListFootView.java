package com.talmedor.superkid.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.talmedor.superkid.R;

/**
 * Footer of the paged lists: one layout holding the three load-more states (loading, failed,
 * no more data); the adapter shows the one that matches its state.
 */
public class ListFootView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_foot_view;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.list_foot_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.list_foot_load_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.list_foot_load_end;
    }
}
