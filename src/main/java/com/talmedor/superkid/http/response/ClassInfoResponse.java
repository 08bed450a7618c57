/*
 * Turns the class-list reply into a list of ClassInfoBean. For the REQUEST_GET_CLASS_LIST id,
 * handleResp reads the array nested under data.data and keeps it for getClassInfoBeans.
 */
package com.talmedor.superkid.http.response;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.http.PostResponse;
import com.talmedor.superkid.http.RequestFactory;

import java.util.List;

public class ClassInfoResponse extends PostResponse{

    List<ClassInfoBean> classInfoBeans;

    public ClassInfoResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {

        if(request.getId() == RequestFactory.REQUEST_GET_CLASS_LIST){
            // The array is one level down. If the envelope has no data object, object is null and
            // the next line throws NullPointerException.
            JSONObject object = resp.getJSONObject("data");
            classInfoBeans = JSON.parseArray(object.getJSONArray("data").toJSONString(),ClassInfoBean.class);
        }
    }

    /**
     * Returns null until a matching reply has been handled.
     */
    public List<ClassInfoBean> getClassInfoBeans() {
        return classInfoBeans;
    }
}
