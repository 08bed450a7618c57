package com.talmedor.superkid.bean;

/**
 * The extras of a push message.
 */
public class PushBean {

    // 1 course tab, 2 home tab, 3 a class record
    private int type;
    private ClassRecordBean recordBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ClassRecordBean getRecordBean() {
        return recordBean;
    }

    public void setRecordBean(ClassRecordBean recordBean) {
        this.recordBean = recordBean;
    }
}
