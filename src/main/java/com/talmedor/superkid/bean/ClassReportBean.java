/*
 * Data holder for one lesson report as fastjson reads it: the student's details, the lesson and
 * teacher, five skill sections and a closing overall evaluation. Each skill (pronunciation,
 * vocabulary, listening, reading, grammar) has three strings bound to t_<skill>_star, t_<skill>
 * and t_<skill>_message, for example pronunciationStar, pronunciation and pronunciationMsg. All
 * scores are held as Strings, and only sex is numeric.
 */
package com.talmedor.superkid.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <p>类描述： 课程报告</p>
 * <p/>
 */

public class ClassReportBean {


    //学生姓名
    @JSONField(name = "stu_name")
    private String stuName;
    //当前年级
    @JSONField(name = "grade_name")
    private String grade;
    /**
     * The student fields come from stu_* keys, except grade and school, which come from grade_name
     * and school_name.
     */
    @JSONField(name = "stu_mobile")
    private String stuMobile;
    //所属学校
    @JSONField(name = "school_name")
    private String school;
    /**
     * sex is the only int in this class, and the meaning of its values is not set out here.
     */
    @JSONField(name = "stu_sex")
    private int sex;
    /**
     * 开课时间
     */
    @JSONField(name = "start_time")
    private String startTime;

    /**
     * chapterName uses the chapter_name key, which AssessTeacher reads into lessonName and
     * ClassRecordBean reads into chapterName.
     */
    @JSONField(name = "chapter_name")
    private String chapterName;
    //老师名
    @JSONField(name = "teacher_name")
    private String teacherName;
    // 老师头像
    @JSONField(name = "teacher_image")
    private String teacherHeader;
    /**
     * level is the student's level from stu_level, kept as a String.
     */
    @JSONField(name = "stu_level")
    private String level;
    //、、、、、、、发音 、、、、、、
    // 评分等级
    @JSONField(name = "t_pronunciation_star")
    private String pronunciationStar;
    // 评论
    @JSONField(name = "t_pronunciation")
    private String pronunciation;
    // 详细描述
    @JSONField(name = "t_pronunciation_message")
    private String pronunciationMsg;
    //、、、、、、、词汇 、、、、、、
    // 评分等级
    @JSONField(name = "t_vocabulary_star")
    private String vocabularyStar;
    // 评论
    @JSONField(name = "t_vocabulary")
    private String vocabulary;
    // 详细描述
    @JSONField(name = "t_vocabulary_message")
    private String vocabularyMsg;
    //、、、、、、、听力 、、、、、、
    // 评分等级
    @JSONField(name = "t_listening_star")
    private String listeningStar;
    // 评论
    @JSONField(name = "t_listening")
    private String listening;
    // 详细描述
    @JSONField(name = "t_listening_message")
    private String listeningMsg;
    //、、、、、、、课文 、、、、、、
    // 评分等级
    @JSONField(name = "t_reading_star")
    private String readingStar;
    // 评论
    @JSONField(name = "t_reading")
    private String reading;
    // 详细描述
    @JSONField(name = "t_reading_message")
    private String readingMsg;
    //、、、、、、、语法 、、、、、、
    // 评分等级
    @JSONField(name = "t_grammar_star")
    private String grammarStar;
    // 评论
    @JSONField(name = "t_grammar")
    private String grammar;
    // 详细描述
    @JSONField(name = "t_grammar_message")
    private String grammarMsg;
    //、、、、、、、课程关注焦点 、、、、、、
    //最关注方面
    private String focus;
    //周围状态选择
    private String choice;
    //教学方法
    private String method;
    //课程意见
    @JSONField(name = "course_proposal")
    private String courseProposal;
    //综合评价等级
    @JSONField(name = "t_overall_evaluation_star")
    private String overallStart;
    //综合评价
    @JSONField(name = "t_overall_evaluation")
    private String overall;

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getGrade() {
        return grade;
    }

    /**
     * grade holds the grade name text from grade_name, not a number.
     */
    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getStuMobile() {
        return stuMobile;
    }

    public void setStuMobile(String stuMobile) {
        this.stuMobile = stuMobile;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * startTime is a String here, whereas ClassRecordBean holds the same start_time key as a long.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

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



    /**
     * focus, choice and method carry no JSONField, so fastjson binds them to keys spelled exactly
     * focus, choice and method; every other field here uses a snake_case key.
     */
    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getCourseProposal() {
        return courseProposal;
    }

    public void setCourseProposal(String courseProposal) {
        this.courseProposal = courseProposal;
    }

    /**
     * overallStart holds the overall star level from t_overall_evaluation_star, and overall holds
     * the text from t_overall_evaluation; AssessTeacher reads the same two keys into
     * overallCommentsLevel and overallComments.
     */
    public String getOverallStart() {
        return overallStart;
    }

    public void setOverallStart(String overallStart) {
        this.overallStart = overallStart;
    }

    public String getOverall() {
        return overall;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    /**
     * For pronunciation, the star level, the short comment and the longer message come from three
     * separate keys, so any one of them can be null while the others are set.
     */
    public String getPronunciationStar() {
        return pronunciationStar;
    }

    public void setPronunciationStar(String pronunciationStar) {
        this.pronunciationStar = pronunciationStar;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getPronunciationMsg() {
        return pronunciationMsg;
    }

    public void setPronunciationMsg(String pronunciationMsg) {
        this.pronunciationMsg = pronunciationMsg;
    }

    /**
     * Vocabulary follows the same star, comment and message pattern; AssessTeacher binds the same
     * t_vocabulary keys but has no field for the message.
     */
    public String getVocabularyStar() {
        return vocabularyStar;
    }

    public void setVocabularyStar(String vocabularyStar) {
        this.vocabularyStar = vocabularyStar;
    }

    public String getVocabulary() {
        return vocabulary;
    }

    public void setVocabulary(String vocabulary) {
        this.vocabulary = vocabulary;
    }

    public String getVocabularyMsg() {
        return vocabularyMsg;
    }

    public void setVocabularyMsg(String vocabularyMsg) {
        this.vocabularyMsg = vocabularyMsg;
    }

    /**
     * Listening appears only in this report; neither AssessTeacher nor AssessBean.T2s has
     * listening fields.
     */
    public String getListeningStar() {
        return listeningStar;
    }

    public void setListeningStar(String listeningStar) {
        this.listeningStar = listeningStar;
    }

    public String getListening() {
        return listening;
    }

    public void setListening(String listening) {
        this.listening = listening;
    }

    public String getListeningMsg() {
        return listeningMsg;
    }

    public void setListeningMsg(String listeningMsg) {
        this.listeningMsg = listeningMsg;
    }

    /**
     * Reading uses the t_reading keys, which AssessTeacher reads into sentencesLevel and sentences
     * rather than under a reading name.
     */
    public String getReadingStar() {
        return readingStar;
    }

    public void setReadingStar(String readingStar) {
        this.readingStar = readingStar;
    }

    public String getReading() {
        return reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public String getReadingMsg() {
        return readingMsg;
    }

    public void setReadingMsg(String readingMsg) {
        this.readingMsg = readingMsg;
    }

    /**
     * Grammar is the last of the five skill groups; AssessTeacher also reads t_grammar_star and
     * t_grammar, into grammarLevel and grammar.
     */
    public String getGrammarStar() {
        return grammarStar;
    }

    public void setGrammarStar(String grammarStar) {
        this.grammarStar = grammarStar;
    }

    public String getGrammar() {
        return grammar;
    }

    public void setGrammar(String grammar) {
        this.grammar = grammar;
    }

    public String getGrammarMsg() {
        return grammarMsg;
    }

    /**
     * Like every setter here, it stores the value as given, so an empty or null message stays
     * empty or null.
     */
    public void setGrammarMsg(String grammarMsg) {
        this.grammarMsg = grammarMsg;
    }

}
