/*
 * Top level of a class report, bound from JSON with fastjson. It links student info, level and
 * goal numbers, an analysis list, the ClassInfo section and the LevelExplain text. @JSONField maps
 * the snake_case keys student_info, class_info and level_explain onto the camel-case fields.
 */
package com.talmedor.superkid.bean.classreport;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class ClassReportBean {
    @JSONField(name = "student_info")
    private StudentInfo studentInfo;
    /**
     * level and goal stay 0 when never set, which cannot be told apart from a real 0.
     */
    private int level;
    private int goal;
    /**
     * This is declared as ArrayList rather than List, so setAnalysis accepts only an ArrayList.
     */
    private ArrayList<Analysis> analysis;
    @JSONField(name = "class_info")
    private ClassInfo classInfo;

    @JSONField(name = "level_explain")
    private LevelExplain levelExplain;

    public void setStudentInfo(StudentInfo student_info) {
        this.studentInfo = student_info;
    }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public int getGoal() {
        return goal;
    }

    public void setAnalysis(ArrayList<Analysis> analysis) {
        this.analysis = analysis;
    }

    public ArrayList<Analysis> getAnalysis() {
        return analysis;
    }

    public void setClassInfo(ClassInfo class_info) {
        this.classInfo = class_info;
    }

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public void setLevelExplain(LevelExplain levelExplain) {
        this.levelExplain = levelExplain;
    }

    public LevelExplain getLevelExplain() {
        return levelExplain;
    }

}
