/*
 * Holds one booked class as parsed from the server. It has two groups of fields: the ones before
 * chargeid serve today's classes and the day's schedule, and the ones from chargeid on serve
 * version B's booked-class list. A field the response does not carry keeps the Java default, null
 * or 0.
 */
package com.talmedor.superkid.bean;

import java.util.List;

/**
 * A booked class (today's classes, the schedule of a day).
 */
public class ClassInfoBean {

    private int chapterId;
    // 1 1v1, 2/3 group, 5 public, 6 test, 7 guide
    private int type;
    // seconds
    private long startTime;
    private String chapterName;
    private String teacherName;
    private String teacherHeader;
    private String previewUrl;
    // courseware
    private List<DocumentBean> materialUrls;
    // pre-class material
    private List<DocumentBean> preMaterialUrls;
    // version B's booked classes (SelfMyClassActivity): 41 public class; its course, textbook image, courseware and video; 1 booked
    private int chargeid;
    private String courseName;
    private String jiaocaiImage;
    private String materialUrl;
    private int status;
    private String videoUrl;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * Compare against the codes noted on the field. Both 2 and 3 mean a group class, so a check
     * for a group class must accept either.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Seconds, so multiply by 1000 before using it as Java milliseconds. For example, 1500000000
     * becomes 1500000000000.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherHeader() {
        return teacherHeader;
    }

    public void setTeacherHeader(String teacherHeader) {
        this.teacherHeader = teacherHeader;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /**
     * Several courseware items, each with its own DocumentBean type. The single String materialUrl
     * further down is version B's courseware link.
     */
    public List<DocumentBean> getMaterialUrls() {
        return materialUrls;
    }

    public void setMaterialUrls(List<DocumentBean> materialUrls) {
        this.materialUrls = materialUrls;
    }

    /**
     * Separate from materialUrls: these items are for before the class, and those are for the
     * class itself.
     */
    public List<DocumentBean> getPreMaterialUrls() {
        return preMaterialUrls;
    }

    public void setPreMaterialUrls(List<DocumentBean> preMaterialUrls) {
        this.preMaterialUrls = preMaterialUrls;
    }

    public int getChargeid() {
        return chargeid;
    }

    public void setChargeid(int chargeid) {
        this.chargeid = chargeid;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getJiaocaiImage() {
        return jiaocaiImage;
    }

    public void setJiaocaiImage(String jiaocaiImage) {
        this.jiaocaiImage = jiaocaiImage;
    }

    public String getMaterialUrl() {
        // A single link, unlike the list returned by getMaterialUrls. Null when the response only
        // filled the list.
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
