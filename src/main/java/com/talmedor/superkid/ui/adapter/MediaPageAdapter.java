/*
 * Pages a list of image URLs into a pager, one photo view per page. instantiateItem inflates
 * layout_item_photo, loads the URL fitted to center through GlideUtils, and adds the page to the
 * container. The returned page view is also the key object, so isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package com.talmedor.superkid.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.utils.GlideUtils;

import java.util.List;

public class MediaPageAdapter extends PagerAdapter{

    private List<String> banners;
    private LayoutInflater mInflater;
    private Context context;
    private ImageView imageView;

    public MediaPageAdapter(Context context, List<String> lists){
        this.banners = lists;
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count follows the list's current size, because the constructor stores the
        // caller's list by reference.
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int i) {
        View view = mInflater.inflate(R.layout.layout_item_photo, null);

        imageView = view.findViewById(R.id.image);

        String url = banners.get(i);
        // A null or empty URL skips the Glide load, leaving the image view as it was inflated.
        if(!TextUtils.isEmpty(url)) {
            GlideUtils.getInstance().loadImageFitCenter(context, imageView, url, true);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
