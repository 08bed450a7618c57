/*
 * Parses open-class replies with the same two shapes as the order replies. The list id reads the
 * array nested under data.data into PublicClassBean objects. The detail id maps the data object
 * onto one PublicClassBean. Each result stays in its own field until another reply with the same
 * id replaces it.
 */
package com.talmedor.superkid.http.response;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.PublicClassBean;
import com.talmedor.superkid.http.PostResponse;
import com.talmedor.superkid.http.RequestFactory;

import java.util.List;

public class PublicResponse extends PostResponse {

    private List<PublicClassBean> publicList;
    private PublicClassBean publicDetail;

    public PublicResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {
        if(request.getId() == RequestFactory.REQUEST_GET_PUBLIC_LIST){
            // A missing data object leaves object null and makes the next line throw.
            JSONObject object = resp.getJSONObject("data");
            publicList = JSON.parseArray(object.getJSONArray("data").toJSONString(),PublicClassBean.class);
        }else if(request.getId() == RequestFactory.REQUEST_GET_PUBLIC_DETAIL){
            publicDetail = JSON.parseObject(resp.getJSONObject("data").toJSONString(),PublicClassBean.class);
        }
    }

    /**
     * Returns null until a list reply has been handled, and getPublicDetail likewise waits on a
     * detail reply.
     */
    public List<PublicClassBean> getPublicList() {
        return publicList;
    }
    public PublicClassBean getPublicDetail() {
        return publicDetail;
    }
}
