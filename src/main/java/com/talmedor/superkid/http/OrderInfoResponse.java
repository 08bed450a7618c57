/*
 * Parses the order list reply. For request id 14, the "data" array is mapped to OrderBean objects
 * exposed through getOrderList. Other ids leave the list as it was.
 */
package com.talmedor.superkid.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoResponse extends PostResponse {
    private List<OrderBean> orderList;
    public OrderInfoResponse(Context context) {
        super(context);
    }


    @Override
    protected void handleResp(Request request, String result) {
        if(request.getId()==14){
            JSONArray data = resp.getJSONArray("data");
            // A reply without a "data" array yields an empty list instead of null.
            if(data==null){
                orderList= new ArrayList<OrderBean>();
            }else{
                orderList= JSON.parseArray(data.toJSONString(),OrderBean.class);
            }
        }
    }

    public List<OrderBean> getOrderList() {
        return orderList;
    }
}
