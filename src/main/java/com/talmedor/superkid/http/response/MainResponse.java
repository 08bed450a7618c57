/*
 * Parses the home banner reply. For REQUEST_GET_BANNER it maps the data array into BannerBean
 * objects, which getBanners then returns.
 */
package com.talmedor.superkid.http.response;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.BannerBean;
import com.talmedor.superkid.http.PostResponse;
import com.talmedor.superkid.http.RequestFactory;

import java.util.List;

public class MainResponse extends PostResponse {

    List<BannerBean> banners;
    public MainResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request,  String data) {
        if(request.getId() == RequestFactory.REQUEST_GET_BANNER){
            // Here data is itself the array, not an object that wraps one. A reply where data is
            // an object makes getJSONArray fail.
            banners = JSON.parseArray(resp.getJSONArray("data").toJSONString(),
                    BannerBean.class);
        }
    }

    /**
     * Returns null until a banner reply has been handled.
     */
    public List<BannerBean> getBanners() {
        return banners;
    }
}
