/*
 * Carries a teacher's profile for the detail screen as plain fields, each with a getter and setter
 * and no checks, so any field may be null or 0 until it is set.
 */
package com.talmedor.superkid.bean;

import java.util.List;

/**
 * A teacher's profile.
 */
public class TeacherDetailBean {

    private int id;
    private String teacherName;
    private String teacherHeader;
    /**
     * Sex is kept as text here, not as an int code as User does.
     */
    private String sex;
    private String school;
    private String teacherInfo;
    // 1 followed
    private int attention;
    // video URL, may be empty
    private String video;
    // photo URLs
    private List<String> photos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(String teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    /**
     * Passed through unchanged, so a null or empty URL reaches the caller as it is and must be
     * tested before playing.
     */
    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it alter this bean; it is
     * null until setPhotos is called.
     */
    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show through
     * getPhotos.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
