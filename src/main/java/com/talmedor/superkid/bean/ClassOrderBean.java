/*
 * Data holder for one purchased class package as fastjson reads it, with every field except
 * isButton bound to a named server key.
 */
package com.talmedor.superkid.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ClassOrderBean {


    @JSONField(name = "order_id")
    private int orderId;
    @JSONField(name = "order_name")
    private String orderName;
    /**
     * Despite its name, endTime holds the count of valid days from validity_days, while endTo
     * holds the validity_time value as a long.
     */
    @JSONField(name = "validity_days")
    private int endTime;  //有效天数
    @JSONField(name = "validity_time")
    private long endTo;  // 物理结束时间
    /**
     * lastTime is the remaining count from remain_num, not a time.
     */
    @JSONField(name = "remain_num")
    private int lastTime; //剩余次数
    @JSONField(name = "product_img")
    private String orderImg;
    @JSONField(name = "type")
    private int orderType;
    // version B's booking tab: the package's state (1, 2, 4 bookable)
    private int isButton;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public long getEndTo() {
        return endTo;
    }

    public void setEndTo(long endTo) {
        this.endTo = endTo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public String getOrderImg() {
        return orderImg;
    }

    public void setOrderImg(String orderImg) {
        this.orderImg = orderImg;
    }

    /**
     * isButton has no JSONField, so fastjson binds it to a key named isButton.
     */
    public int getIsButton() {
        return isButton;
    }

    public void setIsButton(int isButton) {
        this.isButton = isButton;
    }
}
