/*
 * Loads a list of orders and one order's detail by its int order_id, and both results arrive at
 * the view as OrderBean objects with a success flag and message.
 */
package com.talmedor.superkid.mvp;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.talmedor.superkid.bean.OrderBean;

import java.util.List;

/**
 * 我的订单mvp协议类
 */

public class OrderContact {
    public interface OrderView extends IBaseView{
        void onGetOrderList(boolean success, String msg, List<OrderBean> orderList);
        void onGetOrderDetail(boolean success, String msg, OrderBean order);
    }
    public interface OrderPresenter extends IBasePresenter{
        void getOrderList(Context context);
        void getOrderDetail(Context context, int order_id);
    }
}
