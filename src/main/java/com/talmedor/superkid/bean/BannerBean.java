package com.talmedor.superkid.bean;

/**
 * A home page banner: the image and the page it opens.
 */
public class BannerBean {

    // image
    private String url;
    // page opened on tap, may be empty
    private String redirectUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
