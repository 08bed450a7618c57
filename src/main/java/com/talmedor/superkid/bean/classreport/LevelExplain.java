/*
 * Holds three text fields, focus, choice and method, whose plain accessors store and return each
 * value unchanged; each is null until its setter runs.
 */
package com.talmedor.superkid.bean.classreport;

public class LevelExplain {

    private String focus;
    private String choice;
    private String method;

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getFocus() {
        return focus;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public String getChoice() {
        return choice;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

}
