package com.talmedor.superkid.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    private static GlideUtils instance;

    private GlideUtils() {
    }

    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    /**
     * An avatar: cropped to fill the (round) view, without animation.
     */
    public void loadHeaderImage(Context context, ImageView imageView, String url) {
        if (!canLoad(context)) {
            return;
        }
        RequestOptions options = new RequestOptions().centerCrop().dontAnimate();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * An image cropped to fill the view. With cache false it is fetched again every time.
     */
    public void loadImage(Context context, ImageView imageView, String url, boolean cache) {
        if (!canLoad(context)) {
            return;
        }
        RequestOptions options = cacheOptions(cache).centerCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * A whole image fitted into the view. With cache false it is fetched again every time.
     */
    public void loadImageFitCenter(Context context, ImageView imageView, String url, boolean cache) {
        if (!canLoad(context)) {
            return;
        }
        RequestOptions options = cacheOptions(cache).fitCenter();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * An image with a resource shown while it loads and when it fails.
     */
    public void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int resId) {
        if (!canLoad(context)) {
            return;
        }
        RequestOptions options = new RequestOptions().centerCrop().placeholder(resId).error(resId);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * A drawable resource; an animated GIF plays.
     */
    public void loadResource(Context context, ImageView imageView, int resId) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * An image file of the device, read anew (not from the cache).
     */
    public void loadLocalImage(Context context, ImageView imageView, String path) {
        if (!canLoad(context)) {
            return;
        }
        RequestOptions options = cacheOptions(false).centerCrop().dontAnimate();
        Glide.with(context).load(new File(path)).apply(options).into(imageView);
    }

    /**
     * Drops the images kept in memory, so the next loads are read again.
     */
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    private RequestOptions cacheOptions(boolean cache) {
        RequestOptions options = new RequestOptions();
        if (!cache) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        return options;
    }

    // Glide refuses to start a load for a destroyed activity
    private boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
