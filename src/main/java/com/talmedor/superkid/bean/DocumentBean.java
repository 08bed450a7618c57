package com.talmedor.superkid.bean;

import java.io.Serializable;

/**
 * A course material. Serializable because ClassRecordBean, which holds a list of these, travels
 * in an Intent.
 */
public class DocumentBean implements Serializable {

    // 2/3 video, else PDF
    private int type;
    private String url;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
