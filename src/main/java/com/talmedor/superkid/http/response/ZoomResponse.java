/*
 * Parses replies for the live classroom. REQUEST_GET_LIVE_ROOM maps the data object onto
 * LiveRoomBean. REQUEST_GET_ZOOM_CONFIG reads the appkey and secret strings from the data object
 * into two fields.
 */
package com.talmedor.superkid.http.response;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.LiveRoomBean;
import com.talmedor.superkid.http.PostResponse;
import com.talmedor.superkid.http.RequestFactory;

public class ZoomResponse extends PostResponse {

    private LiveRoomBean liveRoom;
    private String zoomAppKey;
    private String zoomAppSecret;

    public ZoomResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {
        if(request.getId() == RequestFactory.REQUEST_GET_LIVE_ROOM){
             liveRoom = JSON.parseObject(resp.getJSONObject("data").toJSONString(),LiveRoomBean.class);
        }else if(request.getId() == RequestFactory.REQUEST_GET_ZOOM_CONFIG){
            // getString returns null for an absent key, so a reply missing either key leaves that
            // field null without throwing. A missing data object does throw.
            zoomAppKey = resp.getJSONObject("data").getString("appkey");
            zoomAppSecret = resp.getJSONObject("data").getString("secret");
        }
    }

    public LiveRoomBean getLiveRoom() {
        return liveRoom;
    }

    /**
     * Returns null until a config reply has been handled. getZoomAppSecret works the same way.
     */
    public String getZoomAppKey() {
        return zoomAppKey;
    }

    public String getZoomAppSecret() {
        return zoomAppSecret;
    }
}
