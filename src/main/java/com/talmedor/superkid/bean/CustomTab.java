package com.talmedor.superkid.bean;

/**
 * A tab of a pager: the type handed to its page and the title shown.
 */
public class CustomTab {

    private int type;
    private String title;

    public CustomTab(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
