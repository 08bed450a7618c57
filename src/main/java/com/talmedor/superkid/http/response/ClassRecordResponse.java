/*
 * Maps the class-record reply onto a single PageDataRecords object for REQUEST_GET_RECORD_LIST.
 * Other ids leave the field untouched.
 */
package com.talmedor.superkid.http.response;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.PageDataRecords;
import com.talmedor.superkid.http.PostResponse;
import com.talmedor.superkid.http.RequestFactory;

public class ClassRecordResponse extends PostResponse {

    PageDataRecords pageDataRecords;

    public ClassRecordResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {
        if(request.getId() == RequestFactory.REQUEST_GET_RECORD_LIST){
            JSONObject object = resp.getJSONObject("data");
            // Unlike the list replies, the whole data object is mapped, not an inner array. A
            // missing data object makes toJSONString throw.
            pageDataRecords = JSON.parseObject(object.toJSONString(),PageDataRecords.class);
        }
    }

    /**
     * Returns null until a matching reply has been handled.
     */
    public PageDataRecords getPageDataRecords() {
        return pageDataRecords;
    }
}
