/*
 * Data holder for one lesson's teaching material as fastjson reads it: the calendar, order and
 * teacher it belongs to, two int flags, and the material's type, id, name, image, address and
 * level. Every field has a JSONField key, and every text is a String.
 */
package com.talmedor.superkid.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <p>类描述：课程教材信息</p>
 * <p/>
 */

public class LessonBean {

    /**
     * calendarId, orderId and teacherId are ints, so an absent key leaves them at 0.
     */
    @JSONField(name = "calendar_id")
    private int calendarId;  //日历ID
    @JSONField(name = "order_id")
    private int orderId;  //订单ID
    @JSONField(name = "teacher_id")
    private int teacherId;  //老师ID
    /**
     * isDefault and isUsed are flags kept as ints, not booleans, so a caller compares them to
     * numbers; this class does not fix which numbers mean yes.
     */
    @JSONField(name = "is_default")
    private int isDefault;  //是否默认
    @JSONField(name = "is_use")
    private int isUsed;  //是否已上
    /**
     * materialType is the number from material_type_id, not a type name.
     */
    @JSONField(name = "material_type_id")
    private int materialType;
    @JSONField(name = "material_id")
    private int materialId;
    /**
     * lessonName is read from material_name and lessonLevel from material_level_name, so the
     * lesson is named after its material.
     */
    @JSONField(name = "material_name")
    private String lessonName;
    @JSONField(name = "material_image")
    private String materialImage;
    @JSONField(name = "material_url")
    private String materialUrl;
    @JSONField(name="material_level_name")
    private String lessonLevel;


    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getMaterialImage() {
        return materialImage;
    }

    public void setMaterialImage(String materialImage) {
        this.materialImage = materialImage;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public String getLessonLevel() {
        return lessonLevel;
    }

    public void setLessonLevel(String lessonLevel) {
        this.lessonLevel = lessonLevel;
    }
}
