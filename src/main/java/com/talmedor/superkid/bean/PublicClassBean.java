/*
 * Holds one public class as listed by the server. Because the whole object travels as an Intent
 * extra, every field must stay serializable; the present ints and Strings are.
 */
package com.talmedor.superkid.bean;

import java.io.Serializable;

/**
 * A public class. Serializable: passed to PublicDetailActivity as "data_extra".
 */
public class PublicClassBean implements Serializable {

    private int productId;
    private String productName;
    private String productImage;
    private String productDetail;
    private String forLevel;
    // yyyy-MM-dd HH:mm
    private String startTime;
    private String teacherName;
    private String teacherImage;
    // version B's public-class choice: the package that signs up
    private String orderid;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public String getForLevel() {
        return forLevel;
    }

    public void setForLevel(String forLevel) {
        this.forLevel = forLevel;
    }

    /**
     * Text such as "yyyy-MM-dd HH:mm", not a number. Parse it before sorting or comparing, because
     * plain string order only matches time order while every value keeps that exact layout.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public void setTeacherImage(String teacherImage) {
        this.teacherImage = teacherImage;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
