package com.talmedor.superkid.bean;

/**
 * A notification of the account: its title, text and date as the server formats it.
 */
public class NotifyBean {

    private String title;
    private String content;
    private String ftime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFtime() {
        return ftime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }
}
