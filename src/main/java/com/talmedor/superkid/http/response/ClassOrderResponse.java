/*
 * Parses the booked-classes reply into ClassOrderBean objects, but only for the
 * REQUEST_GET_ORDERED_CLASSES id. The list comes from the array nested under data.data.
 */
package com.talmedor.superkid.http.response;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.ClassOrderBean;
import com.talmedor.superkid.http.PostResponse;
import com.talmedor.superkid.http.RequestFactory;

import java.util.List;

public class ClassOrderResponse extends PostResponse {

    private List<ClassOrderBean> classOrders;

    public ClassOrderResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {
        if(request.getId() == RequestFactory.REQUEST_GET_ORDERED_CLASSES){
            // If the data object is missing, object is null and the parse below throws
            // NullPointerException.
            JSONObject object = resp.getJSONObject("data");
            classOrders = JSON.parseArray(object.getJSONArray("data").toJSONString(),ClassOrderBean.class);
        }
    }

    /**
     * Returns null until a matching reply has been handled.
     */
    public List<ClassOrderBean> getClassOrders() {
        return classOrders;
    }
}
