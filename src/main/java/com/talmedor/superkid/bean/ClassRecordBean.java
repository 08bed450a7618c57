/*
 * Data holder for one class record as fastjson reads it: the chapter and room, the teacher, the
 * material before and after class, the replay address, and the evaluation and chapter status. It
 * implements Serializable so standard Java serialization can write it. That works only if every
 * DocumentBean in the two lists is serializable too. With no serialVersionUID declared, the
 * default one is computed from the class layout, so adding or removing a field changes it.
 */
package com.talmedor.superkid.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Field names differ from their keys in several places: recordId is read from chapter_id, type
 * from server_type, videoUrl from room_url and commentState from evaluation_status.
 */
public class ClassRecordBean implements Serializable {

    //章节ID
    @JSONField(name = "chapter_id")
    private int recordId;
    /**
     * 课程名字
     */
    @JSONField(name = "chapter_name")

    private String chapterName;
    /**
     * 开课时间
     */
    @JSONField(name = "start_time")
    private long startTime;
    //授课ID
    @JSONField(name = "room_id")
    private int roomId;
    //服务类型
    @JSONField(name = "server_type")
    private int type;

    //课程名称
    @JSONField(name = "class_name")
    private String className;
    //材料类型
    @JSONField(name = "material_tag")
    private int materialTag;
    //材料ID
    @JSONField(name = "material_id")
    private int materialID;
    //图片地址
    @JSONField(name = "material_image")
    private String materialImage;
    //课后材料
    @JSONField(name = "material_url")
    private String materialUrl;

    //课前材料
    @JSONField(name = "pre_material_url")
    private String preMaterialUrl;
    //回放地址
    @JSONField(name = "room_url")
    private String videoUrl;
    //老师ID
    @JSONField(name = "teacher_id")
    private int teacherId;
    //老师名
    @JSONField(name = "teacher_name")
    private String teacherName;
    /**
     * teacherHeader is read from teacher_image here, as in ClassReportBean, while AssessTeacher
     * reads its teacherHeader from lecturer_image.
     */
    @JSONField(name = "teacher_image")
    private String teacherHeader;
    //评价状态
    @JSONField(name = "evaluation_status")
    private int commentState;
    //视频时长
    @JSONField(name = "time_length")
    private int timeLength;

    //课程状态
    @JSONField(name = "chapter_status")
    private int chapterStatus;

    //课后材料
    @JSONField(name = "material_data")
    private List<DocumentBean> materialUrls;

    //课前材料
    @JSONField(name = "pre_material_data")
    private List<DocumentBean> preMaterialUrls;
    // version B's record list: the package kind, and 1 when the teacher's comment is shown
    private int chargeid;
    /**
     * chargeid and showOrNot carry no JSONField, so fastjson binds them to keys spelled exactly
     * chargeid and showOrNot.
     */
    private int showOrNot;


    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    /**
     * startTime is a long here but a String in ClassReportBean and AssessTeacher, so copying it
     * between those beans needs a conversion.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getMaterialTag() {
        return materialTag;
    }

    public void setMaterialTag(int materialTag) {
        this.materialTag = materialTag;
    }

    public int getMaterialID() {
        return materialID;
    }

    public void setMaterialID(int materialID) {
        this.materialID = materialID;
    }

    public String getMaterialImage() {
        return materialImage;
    }

    public void setMaterialImage(String materialImage) {
        this.materialImage = materialImage;
    }

    /**
     * After-class material is held twice: materialUrl is a single string from material_url, and
     * getMaterialUrls returns a list from material_data; the two are filled independently.
     */
    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    /**
     * The same split holds for pre-class material: preMaterialUrl comes from pre_material_url, and
     * the preMaterialUrls list comes from pre_material_data.
     */
    public String getPreMaterialUrl() {
        return preMaterialUrl;
    }

    public void setPreMaterialUrl(String preMaterialUrl) {
        this.preMaterialUrl = preMaterialUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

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

    public String getTeacherHeader() {
        return teacherHeader;
    }

    public void setTeacherHeader(String teacherHeader) {
        this.teacherHeader = teacherHeader;
    }

    public int getCommentState() {
        return commentState;
    }

    public void setCommentState(int commentState) {
        this.commentState = commentState;
    }

    /**
     * timeLength is a plain int, and no unit is attached to it in this class.
     */
    public int getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    public int getChapterStatus() {
        return chapterStatus;
    }

    public void setChapterStatus(int chapterStatus) {
        this.chapterStatus = chapterStatus;
    }

    /**
     * Returns the stored list itself, so changes made through it change this record; it stays null
     * if no setter call ever supplied a list.
     */
    public List<DocumentBean> getMaterialUrls() {
        return materialUrls;
    }

    public void setMaterialUrls(List<DocumentBean> materialUrls) {
        this.materialUrls = materialUrls;
    }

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

    public int getShowOrNot() {
        return showOrNot;
    }

    public void setShowOrNot(int showOrNot) {
        this.showOrNot = showOrNot;
    }
}
