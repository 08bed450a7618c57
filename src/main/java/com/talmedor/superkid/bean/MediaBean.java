package com.talmedor.superkid.bean;

/**
 * A tile of the teacher's media list.
 */
public class MediaBean {

    // 1 photo, 2 video
    private int type;
    private String url;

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
}
