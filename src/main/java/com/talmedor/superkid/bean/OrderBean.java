/*
 * Holds one order as the server sends it: identifiers, state, prices, validity, and counts of
 * classes bought, given and left. Every field has a plain getter and setter and no checks, so the
 * value ranges are only those the server keeps.
 */
package com.talmedor.superkid.bean;

/**
 * An order of the user. Times are in seconds.
 */
public class OrderBean {

    private int orderId;
    private String orderCode;
    private String orderName;
    // order state 1..7, 2 paid
    private int type;
    // class type of the package
    private int materialTag;
    private long orderTime;
    /**
     * Seconds like orderTime, so multiply by 1000 for Java milliseconds. For example, 1500000000
     * becomes 1500000000000.
     */
    private long payTime;
    // 0 when the package has no end date
    private long validityTime;
    // 0 when counted by end date
    private int validityDays;
    private int buyProductNum;
    /**
     * The four prices are Strings, so any sum or comparison has to parse them first. Comparing
     * them as text orders "9" after "10".
     */
    private String marketPrice;
    private String price;
    private String discountPrice;
    private String payPrice;
    // public classes given
    private int givePublicNum;
    // 1v1 classes given
    private int give1TO1Num;
    // 0 unpaid, 1 paid
    private int payStatus;
    // classes left
    private int sheng;
    private String jiaocaiImage;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * State of the order, from 1 to 7, where 2 means paid. It is separate from payStatus, which is
     * only the 0/1 paid flag.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMaterialTag() {
        return materialTag;
    }

    public void setMaterialTag(int materialTag) {
        this.materialTag = materialTag;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    /**
     * The field notes make this and validityDays alternatives. A nonzero end here comes with
     * validityDays at 0, and 0 here means the length is given in validityDays instead.
     */
    public long getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(long validityTime) {
        this.validityTime = validityTime;
    }

    /**
     * Count of days, not seconds. It is 0 when validityTime carries an end instead.
     */
    public int getValidityDays() {
        return validityDays;
    }

    public void setValidityDays(int validityDays) {
        this.validityDays = validityDays;
    }

    public int getBuyProductNum() {
        return buyProductNum;
    }

    public void setBuyProductNum(int buyProductNum) {
        this.buyProductNum = buyProductNum;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public int getGivePublicNum() {
        return givePublicNum;
    }

    public void setGivePublicNum(int givePublicNum) {
        this.givePublicNum = givePublicNum;
    }

    /**
     * Counts only the 1v1 classes given with the order. Public classes given are counted
     * separately in givePublicNum.
     */
    public int getGive1TO1Num() {
        return give1TO1Num;
    }

    public void setGive1TO1Num(int give1TO1Num) {
        this.give1TO1Num = give1TO1Num;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * Classes still left on the order. It is 0 both when none remain and when the response omits
     * the field.
     */
    public int getSheng() {
        return sheng;
    }

    public void setSheng(int sheng) {
        this.sheng = sheng;
    }

    public String getJiaocaiImage() {
        return jiaocaiImage;
    }

    public void setJiaocaiImage(String jiaocaiImage) {
        this.jiaocaiImage = jiaocaiImage;
    }
}
