/*
 * Reads live-room replies from the inherited resp object: id 15 maps data into a LiveRoomBean, and
 * id 34 takes the appkey and secret strings from the same data object. Only the fields for the
 * answered id are set, the others stay null.
 */
package com.talmedor.superkid.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.LiveRoomBean;

public class LiveResponse extends PostResponse {

    private LiveRoomBean liveRoom;
    private String zoomAppKey;
    private String zoomAppSecret;
    public LiveResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {
        if (request.getId() == 15) {
            liveRoom = JSON.parseObject(resp.getJSONObject("data").toJSONString(), LiveRoomBean.class);
        }else if (request.getId() == 34) {
            zoomAppKey = resp.getJSONObject("data").getString("appkey");
            zoomAppSecret = resp.getJSONObject("data").getString("secret");
        }
    }

    public LiveRoomBean getLiveRoom() {
        return liveRoom;
    }

    public String getZoomAppKey() {
        return zoomAppKey;
    }

    public String getZoomAppSecret() {
        return zoomAppSecret;
    }
}
