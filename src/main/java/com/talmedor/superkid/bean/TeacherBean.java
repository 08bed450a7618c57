/*
 * Holds one teacher of the teacher list as plain fields, each with a getter and setter and no
 * logic, so every value is whatever was last set, and the int and float fields read 0 until then.
 */
package com.talmedor.superkid.bean;

/**
 * A teacher in the teacher list.
 */
public class TeacherBean {

    private int teacherId;
    private String teacherName;
    private String teacherImage;
    // 1 followed
    private int isCollection;
    // version B's teacher choice: the package it books (order id), and the teacher's stars
    private int id;
    private float recmedal;

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public void setTeacherImage(String teacherImage) {
        this.teacherImage = teacherImage;
    }

    /**
     * Returns the raw int as set; nothing here maps it to a boolean, so callers compare it
     * themselves.
     */
    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    /**
     * This is not the teacher's own id; read getTeacherId when the teacher is meant.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getRecmedal() {
        return recmedal;
    }

    public void setRecmedal(float recmedal) {
        this.recmedal = recmedal;
    }
}
