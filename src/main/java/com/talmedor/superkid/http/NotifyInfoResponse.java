/*
 * Parses the notification reply. For request id 11, the "data" array is re-serialized and mapped
 * to NotifyBean objects, which getNotifyList returns. Other ids leave the list as it was.
 */
package com.talmedor.superkid.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.NotifyBean;

import java.util.List;

public class NotifyInfoResponse extends PostResponse {
    private List<NotifyBean> notifyList;
    public NotifyInfoResponse(Context context) {
        super(context);
    }


    @Override
    protected void handleResp(Request request, String result) {
        if(request.getId()==11){
            notifyList= JSON.parseArray(resp.getJSONArray("data").toJSONString(),NotifyBean.class);
        }
    }

    public List<NotifyBean> getNotifyList() {
        return notifyList;
    }
}
