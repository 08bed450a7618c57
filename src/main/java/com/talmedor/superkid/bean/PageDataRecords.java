/*
 * Carries one page of past classes with its own page number and the last page number. Comparing
 * the two tells whether another page can be requested: for example, currentPage 2 and lastPage 3
 * leaves one more.
 */
package com.talmedor.superkid.bean;

import java.util.List;

/**
 * One page of past classes.
 */
public class PageDataRecords {

    private int currentPage;
    private int lastPage;
    private List<ClassRecordBean> recordList;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public List<ClassRecordBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<ClassRecordBean> recordList) {
        this.recordList = recordList;
    }
}
