/*
 * Parses order replies. The list request reads the array nested under data.data, while the detail
 * request maps the data object itself onto one OrderBean. Each id fills its own field, so one
 * instance can hold both a list and a detail at once.
 */
package com.talmedor.superkid.http.response;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.OrderBean;
import com.talmedor.superkid.http.PostResponse;
import com.talmedor.superkid.http.RequestFactory;

import java.util.List;

public class OrderResponse extends PostResponse {


    private List<OrderBean> orderBeanList;
    private OrderBean orderBean;

    public OrderResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {
        if(request.getId() == RequestFactory.REQUEST_GET_ORDER_LIST){
            // A missing data object leaves object null and makes the next line throw.
            JSONObject object = resp.getJSONObject("data");
            orderBeanList = JSON.parseArray(object.getJSONArray("data").toJSONString(),OrderBean.class);
        }else if(request.getId() == RequestFactory.REQUEST_GET_ORDER_DETAIL){
            orderBean = JSON.parseObject(resp.getJSONObject("data").toJSONString(),OrderBean.class);
        }
    }

    /**
     * Returns null until a list reply has been handled. getOrderBean likewise waits on a detail
     * reply.
     */
    public List<OrderBean> getOrderBeanList() {
        return orderBeanList;
    }

    public OrderBean getOrderBean() {
        return orderBean;
    }
}
