/*
 * Flat form of a teacher's evaluation of a student, mapped by fastjson from t_* keys. Grammar,
 * reading, vocabulary and pronunciation each have a star level and a comment, and there is an
 * overall level and comment plus the lesson and teacher details. Unlike AssessBean.T2s, it has
 * grammar fields where T2s has coherence, and it has no listening fields. Every value, levels
 * included, is held as a String.
 */
package com.talmedor.superkid.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <p>类描述： 评学生</p>
 * <p/>
 */

public class AssessTeacher extends AssessBean {

    /**
     * The lesson name is read from the chapter_name key, the same key that ClassRecordBean and
     * ClassReportBean read into chapterName.
     */
    @JSONField(name = "chapter_name")
    private String lessonName;

    /**
     * 开课时间
     */
    @JSONField(name = "start_time")
    private String startTime;
    /**
     * 老师头像
     */
    @JSONField(name = "lecturer_image")
    private String teacherHeader;
    /**
     * 老师名
     */
    @JSONField(name = "teacher_name")
    private String teacherName;
    //整体评价等级
    @JSONField(name = "t_overall_evaluation_star")
    private String overallCommentsLevel;
    //语法等级
    @JSONField(name = "t_grammar_star")
    private String grammarLevel;
    //课文等级
    @JSONField(name = "t_reading_star")
    private String sentencesLevel;
    //词汇等级
    @JSONField(name = "t_vocabulary_star")
    private String vocabulariesLevel;
    //发音等级
    @JSONField(name = "t_pronunciation_star")
    private String pronunciationLevel;
    //整体评价
    @JSONField(name = "t_overall_evaluation")
    private String overallComments;
    //发音
    @JSONField(name = "t_pronunciation")
    private String pronunciations;
    //词汇
    @JSONField(name = "t_vocabulary")
    private String vocabularies;
    //课文
    @JSONField(name = "t_reading")
    private String sentences;
    //语法
    @JSONField(name = "t_grammar")
    private String grammar;

    public void setOverallCommentsLevel(String overallCommentsLevel) {
        this.overallCommentsLevel = overallCommentsLevel;
    }

    public String getOverallCommentsLevel() {
        return overallCommentsLevel;
    }

    /**
     * grammarLevel and grammar have no counterpart in AssessBean.T2s, so they exist only on this
     * flat form.
     */
    public void setGrammarLevel(String grammarLevel) {
        this.grammarLevel = grammarLevel;
    }

    public String getGrammarLevel() {
        return grammarLevel;
    }

    /**
     * sentencesLevel and sentences are bound to the t_reading keys, not to any key named after
     * sentences; ClassReportBean reads the same keys into readingStar and reading.
     */
    public void setSentencesLevel(String sentencesLevel) {
        this.sentencesLevel = sentencesLevel;
    }

    public String getSentencesLevel() {
        return sentencesLevel;
    }

    public void setVocabulariesLevel(String vocabulariesLevel) {
        this.vocabulariesLevel = vocabulariesLevel;
    }

    public String getVocabulariesLevel() {
        return vocabulariesLevel;
    }

    public void setPronunciationLevel(String pronunciationLevel) {
        this.pronunciationLevel = pronunciationLevel;
    }

    public String getPronunciationLevel() {
        return pronunciationLevel;
    }

    /**
     * The t_overall_evaluation and t_overall_evaluation_star keys are also read by ClassReportBean
     * into overall and overallStart, so a change to either key name has to be made in both
     * classes.
     */
    public void setOverallComments(String overallComments) {
        this.overallComments = overallComments;
    }

    public String getOverallComments() {
        return overallComments;
    }

    public String getPronunciations() {
        return pronunciations;
    }

    public void setPronunciations(String pronunciations) {
        this.pronunciations = pronunciations;
    }

    public String getVocabularies() {
        return vocabularies;
    }

    public void setVocabularies(String vocabularies) {
        this.vocabularies = vocabularies;
    }

    public String getSentences() {
        return sentences;
    }

    public void setSentences(String sentences) {
        this.sentences = sentences;
    }

    public String getGrammar() {
        return grammar;
    }

    public void setGrammar(String grammar) {
        this.grammar = grammar;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    /**
     * startTime is a String here but a long in ClassRecordBean, so values cannot be copied between
     * them without conversion.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * The teacher picture comes from lecturer_image here, while ClassRecordBean and
     * ClassReportBean read it from teacher_image.
     */
    public String getTeacherHeader() {
        return teacherHeader;
    }

    public void setTeacherHeader(String teacherHeader) {
        this.teacherHeader = teacherHeader;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
