/*
 * Carries the class section of a report, bound from JSON by fastjson. @JSONField names tie
 * snake_case keys such as overall_comments and t_face to camel-case fields, while unannotated
 * fields are bound by their own names. Text comments sit beside two structured lists. Vocabularies
 * and grammar each also have a plain-string older form, so a reader may find either form set, or
 * both.
 */
package com.talmedor.superkid.bean.classreport;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ClassInfo {

    @JSONField(name = "overall_comments")
    private String overallComments;
    @JSONField(name = "t_face")
    private String tFace;
    private String reading;
    @JSONField(name = "vocabularies_old")
    private String vocabulariesOld;
    private String listening;
    private String pronunciation;
    private String courseProposal;
    private String coursename;
    private List<Vocabularies> vocabularies;
    @JSONField(name="grammar_old")
    private String grammarOld;
    private List<Grammar> grammar;

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setTFace(String t_face) {
        this.tFace = t_face;
    }

    public String getTFace() {
        return tFace;
    }

    public void setOverallComments(String overall_comments) {
        this.overallComments = overall_comments;
    }

    public String getOverallComments() {
        return overallComments;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setVocabularies(List<Vocabularies> vocabularies) {
        this.vocabularies = vocabularies;
    }

    /**
     * Returns the held list reference itself, so changes to it affect this bean. It is null until
     * set.
     */
    public List<Vocabularies> getVocabularies() {
        return vocabularies;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public String getReading() {
        return reading;
    }

    public void setGrammar(List<Grammar> grammar) {
        this.grammar = grammar;
    }

    public List<Grammar> getGrammar() {
        return grammar;
    }


    public void setListening(String listening) {
        this.listening = listening;
    }

    public String getListening() {
        return listening;
    }

    /**
     * The accessor pair spells courseproposal while the field is courseProposal, so a name-based
     * binder sees the property as courseproposal.
     */
    public void setCourseproposal(String courseProposal) {
        this.courseProposal = courseProposal;
    }

    public String getCourseproposal() {
        return courseProposal;
    }

    public String getVocabulariesOld() {
        return vocabulariesOld;
    }

    public void setVocabulariesOld(String vocabulariesOld) {
        this.vocabulariesOld = vocabulariesOld;
    }

    public String getGrammarOld() {
        return grammarOld;
    }

    public void setGrammarOld(String grammarOld) {
        this.grammarOld = grammarOld;
    }
}
