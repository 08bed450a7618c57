/*
 * Holds a room reply as plain fields: an outer DuoBeiRoom with success, vod, course type and
 * status flags, plus one nested Authinfo with the user, course and timing details. Each member is
 * a private field with a get or is accessor and a set method. These store or return the value as
 * given, with no checks, copying or defaults beyond Java's own: false, 0 or null until a setter
 * runs. Callers read the outer flags, then reach everything else through getAuthinfo, which
 * returns null until setAuthinfo is called.
 */
package com.talmedor.superkid.bean;

import java.util.List;

public class DuoBeiRoom {

    private boolean success;
    private boolean vod;
    /**
     * Authinfo has its own courseType field with no link to this one, so setting one leaves the
     * other unchanged.
     */
    private int courseType;
    private int status;
    private Authinfo authInfo;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * This boolean accessor uses get rather than is; under JavaBeans naming it still describes a
     * property called success, and getVod below follows the same pattern.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setVod(boolean vod) {
        this.vod = vod;
    }

    public boolean getVod() {
        return vod;
    }

    /**
     * The accessor names use a lower-case t, so under JavaBeans naming they describe a property
     * called coursetype. The field and the Authinfo accessors use courseType instead.
     */
    public void setCoursetype(int courseType) {
        this.courseType = courseType;
    }

    public int getCoursetype() {
        return courseType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The accessor names spell authinfo while the field is authInfo, so a name-based binder sees
     * the property as authinfo.
     */
    public void setAuthinfo(Authinfo authInfo) {
        this.authInfo = authInfo;
    }

    public Authinfo getAuthinfo() {
        return authInfo;
    }

    /**
     * Authinfo is a non-static inner class, so each instance is tied to an enclosing DuoBeiRoom
     * and can only be created through one, as in room.new Authinfo(). setAuthinfo does not check
     * that the instance it receives was created from this room.
     */
    public class Authinfo {

        private boolean audioVideoStreamMerge;
        /**
         * These time fields are int, so none can hold a value above 2147483647. They are stored as
         * given, with no check that a start time comes before its end time.
         */
        private int currentTimestamp;
        /**
         * recordable is kept as a String, unlike the boolean flags beside it, so its text passes
         * through unchanged.
         */
        private String recordable;
        private int playEndTime;
        private int courseEndTime;
        private boolean chatAvaliable;
        private String userId;
        private String tid;
        private String nickname;
        private int endTimestamp;
        private String userRole;
        private String sid;
        private String courseTitle;
        private int courseType;
        private int line;
        private String from;
        private String teacherUniqueUserId;
        private String apiUid;
        private String uniqueUserId;
        private String roomId;
        private int playStartTime;
        private int courseStartTime;
        private String avatar;
        private String teacherImg;
        private String roomVideo;
        private List<String> permissions;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public int getPlayStartTime() {
            return playStartTime;
        }

        public void setPlayStartTime(int playStartTime) {
            this.playStartTime = playStartTime;
        }

        public int getLine() {
            return line;
        }

        public void setLine(int line) {
            this.line = line;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getTeacherUniqueUserId() {
            return teacherUniqueUserId;
        }

        public void setTeacherUniqueUserId(String teacherUniqueUserId) {
            this.teacherUniqueUserId = teacherUniqueUserId;
        }

        public int getCourseEndTime() {
            return courseEndTime;
        }

        public void setCourseEndTime(int courseEndTime) {
            this.courseEndTime = courseEndTime;
        }

        public boolean isAudioVideoStreamMerge() {
            return audioVideoStreamMerge;
        }

        public void setAudioVideoStreamMerge(boolean audioVideoStreamMerge) {
            this.audioVideoStreamMerge = audioVideoStreamMerge;
        }

        public boolean isChatAvaliable() {
            return chatAvaliable;
        }

        public void setChatAvaliable(boolean chatAvaliable) {
            this.chatAvaliable = chatAvaliable;
        }

        public String getRecordable() {
            return recordable;
        }

        public void setRecordable(String recordable) {
            this.recordable = recordable;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that changes it changes this
         * bean. It is null until setPermissions runs.
         */
        public List<String> getPermissions() {
            return permissions;
        }

        /**
         * Keeps the caller's list reference, so later changes made through that reference show up
         * here.
         */
        public void setPermissions(List<String> permissions) {
            this.permissions = permissions;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getApiUid() {
            return apiUid;
        }

        public void setApiUid(String apiUid) {
            this.apiUid = apiUid;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public void setTeacherImg(String teacherImg) {
            this.teacherImg = teacherImg;
        }

        public int getCourseStartTime() {
            return courseStartTime;
        }

        public void setCourseStartTime(int courseStartTime) {
            this.courseStartTime = courseStartTime;
        }

        public String getRoomVideo() {
            return roomVideo;
        }

        public void setRoomVideo(String roomVideo) {
            this.roomVideo = roomVideo;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public int getCurrentTimestamp() {
            return currentTimestamp;
        }

        public void setCurrentTimestamp(int currentTimestamp) {
            this.currentTimestamp = currentTimestamp;
        }

        public int getEndTimestamp() {
            return endTimestamp;
        }

        public void setEndTimestamp(int endTimestamp) {
            this.endTimestamp = endTimestamp;
        }

        public String getUniqueUserId() {
            return uniqueUserId;
        }

        public void setUniqueUserId(String uniqueUserId) {
            this.uniqueUserId = uniqueUserId;
        }

        public int getPlayEndTime() {
            return playEndTime;
        }

        public void setPlayEndTime(int playEndTime) {
            this.playEndTime = playEndTime;
        }
    }
}
