/*
 * Backs an AdapterView of header images. Each URL string is loaded with GlideUtils, and at most
 * one position is marked as selected. The selected index is plain state: setSelected only stores
 * it, so the caller must notify the adapter for rows to redraw. The starting value of -1 matches
 * no position, so nothing is marked.
 */
package com.talmedor.superkid.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.utils.GlideUtils;

import java.util.List;

public class PickHeaderAdapter extends BaseAdapter {

    private Context context;
    private List<String> headers;
    private LayoutInflater inflater;
    private int selected = -1;

    public PickHeaderAdapter(Context context, List<String> headers) {
        this.context = context;
        this.headers = headers;
        this.inflater = LayoutInflater.from(context);
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Does not call notifyDataSetChanged, so visible rows keep their old marks until the caller
     * refreshes them.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return headers.size();
    }

    @Override
    public String getItem(int position) {
        return headers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated, and its views are cached in the tag, only when no recycled view
        // is offered. Otherwise the cached holder is reused without further lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_header_pick, null);
            viewHolder = new ViewHolder();
            viewHolder.ivHeader = convertView.findViewById(R.id.iv_pick_header);
            viewHolder.ivSelect = convertView.findViewById(R.id.iv_select);
            viewHolder.viewSelect = convertView.findViewById(R.id.view_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String url = getItem(position);

        GlideUtils.getInstance().loadImage(context, viewHolder.ivHeader, url, true);

        // Both branches set visibility, so a recycled row drops the marks of its previous
        // position.
        if (position == selected) {
            viewHolder.ivSelect.setVisibility(View.VISIBLE);
            viewHolder.viewSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelect.setVisibility(View.GONE);
            viewHolder.viewSelect.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ivHeader;
        ImageView ivSelect;
        View viewSelect;
    }
}
