/*
 * Pager adapter that shows one banner image per list entry and opens the entry's redirect address
 * in a web screen when the image is tapped. ViewPager calls instantiateItem to build a page and
 * add it to the container, isViewFromObject to match it back, and destroyItem to remove it.
 * Because getItemPosition reports every page as gone, a data-set change rebuilds all pages. The
 * banner list is kept as passed, so edits to it show after notifyDataSetChanged.
 */
package com.talmedor.superkid.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.BannerBean;
import com.talmedor.superkid.ui.activity.CommonWebActivity;
import com.talmedor.superkid.utils.GlideUtils;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private List<BannerBean> banners;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Holds only the image view of the most recently built page; each instantiateItem overwrites
     * it.
     */
    private ImageView imageView;

    public BannerAdapter(Context context, List<BannerBean> banners) {
        this.banners = banners;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent and added by hand below, because the object returned must be the
        // same view that destroyItem later removes.
        View view = mInflater.inflate(R.layout.layout_item_banner, null);
        imageView = (ImageView) view.findViewById(R.id.image);

        String imgUrl = banners.get(position).getUrl();
        GlideUtils.getInstance().loadImageWithPlaceholder(context, imageView, imgUrl, R.mipmap.img_banner_default);

        // The redirect address is read from the list when the image is tapped; an empty or missing
        // address makes the tap do nothing.
        imageView.setOnClickListener(view1 ->
        {
            if (!TextUtils.isEmpty(banners.get(position).getRedirectUrl())) {
                Intent intent = new Intent(context, CommonWebActivity.class);
                intent.putExtra("title_extra", "推荐");
                intent.putExtra("url_extra", banners.get(position).getRedirectUrl());
                intent.putExtra("tag_extra", 3);
                context.startActivity(intent);
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager treat every page as removed on notifyDataSetChanged, so it
        // destroys and rebuilds them and changed banners appear.
        return POSITION_NONE;
    }
}
