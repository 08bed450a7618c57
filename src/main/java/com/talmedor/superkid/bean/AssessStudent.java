/*
 * Flat form of a parent's feedback on a teacher, read and written by fastjson. The three star
 * ratings, the overall rating and the free-text request map to stu_* keys. lessonName, startTime
 * and duration carry no annotation, so they use their own names as keys. Every rating is held as a
 * String, not a number.
 */
package com.talmedor.superkid.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <p>类描述： 对老师的反馈</p>
 * <p/>
 */

public class AssessStudent extends AssessBean {


    /**
     * 课程内容评分
     */
    @JSONField(name = "stu_content_star")
    private String teachContent;
    /**
     * 网络情况评分
     */
    @JSONField(name = "stu_network_situation_star")
    private String netStatus;
    /**
     * 教师能力评分
     */
    @JSONField(name = "stu_teacher_ability_star")
    private String workQuality;

    /**
     * 课程名称
     */
    private String lessonName;
    /**
     * 开课时间
     */
    private String startTime;
    /**
     * 课程时长
     */
    private String duration;
    /**
     * 建议和要求
     */
    @JSONField(name = "stu_evaluation")
    private String askfor;
    /**
     * 整体评论
     */
    @JSONField(name = "stu_overall_feel_star")
    private String totalEval;


    /**
     * These accessors work on this class's own fields, not on the S2t object that AssessBean may
     * hold, so the two copies of a rating stay separate.
     */
    public void setTotalEval(String totalEval) {
        this.totalEval = totalEval;
    }

    public String getTotalEval() {
        return totalEval;
    }

    public void setTeachContent(String teachContent) {
        this.teachContent = teachContent;
    }

    public String getTeachContent() {
        return teachContent;
    }

    public void setNetStatus(String netStatus) {
        this.netStatus = netStatus;
    }

    public String getNetStatus() {
        return netStatus;
    }

    public void setWorkQuality(String workQuality) {
        this.workQuality = workQuality;
    }

    public String getWorkQuality() {
        return workQuality;
    }

    public void setAskfor(String askfor) {
        this.askfor = askfor;
    }

    public String getAskfor() {
        return askfor;
    }


    /**
     * lessonName, startTime and duration are plain strings, and no format is applied to them here.
     */
    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
