/* Stand-in for zhy FlowLayout's TagFlowLayout (library not served): only the members this app uses. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A FlowLayout of checkable tags made by a TagAdapter. Clicking a tag checks or unchecks it; with
 * a max select count of 1 a click moves the check, with a larger count clicks past the limit are
 * ignored, with -1 (the default) there is no limit. The count can also come from a
 * "max_select" attribute in the layout XML.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter<?> tagAdapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private boolean rebuilding;
    private boolean rebuildAgain;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    maxSelectCount = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.tagAdapter = adapter;
        adapter.setOnDataChangedListener(this);
        selectedPositions.clear();
        onChanged();
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    /** The checked positions (a copy). */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedPositions);
    }

    /**
     * Rebuilds the tags. The adapter's callbacks may ask for another rebuild (by changing its
     * selected list); that one runs after this one, until the preset selection stops changing.
     */
    @Override
    public void onChanged() {
        if (tagAdapter == null) {
            return;
        }
        if (rebuilding) {
            rebuildAgain = true;
            return;
        }
        rebuilding = true;
        try {
            Set<Integer> applied;
            do {
                rebuildAgain = false;
                applied = new HashSet<>(tagAdapter.getPreCheckedList());
                rebuildTags(applied);
            } while (rebuildAgain && !applied.equals(tagAdapter.getPreCheckedList()));
        } finally {
            rebuilding = false;
        }
    }

    private void rebuildTags(Set<Integer> checked) {
        removeAllViews();
        selectedPositions.clear();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View view = makeView(tagAdapter, i);
            final TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams viewParams = view.getLayoutParams();
            MarginLayoutParams tagParams = new MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (viewParams instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) viewParams;
                tagParams.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            view.setDuplicateParentStateEnabled(true);
            tagView.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(tagView, tagParams);
            final int position = i;
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(tagView, position);
                }
            });
            if (checked.contains(i)) {
                setChildChecked(i, tagView);
            }
        }
    }

    private <T> View makeView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    private void onTagClicked(TagView tagView, int position) {
        View clicked = tagView.getTagView();
        if (tagView.isChecked()) {
            setChildUnChecked(position, tagView);
        } else if (maxSelectCount == 1 && selectedPositions.size() == 1) {
            Iterator<Integer> it = selectedPositions.iterator();
            int previous = it.next();
            setChildUnChecked(previous, (TagView) getChildAt(previous));
            setChildChecked(position, tagView);
        } else if (maxSelectCount > 0 && selectedPositions.size() >= maxSelectCount) {
            return;
        } else {
            setChildChecked(position, tagView);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(clicked, position, this);
        }
    }

    private void setChildChecked(int position, TagView tagView) {
        tagView.setChecked(true);
        selectedPositions.add(position);
        tagAdapter.onSelected(position, tagView.getTagView());
    }

    private void setChildUnChecked(int position, TagView tagView) {
        tagView.setChecked(false);
        selectedPositions.remove(position);
        tagAdapter.unSelected(position, tagView.getTagView());
    }
}
