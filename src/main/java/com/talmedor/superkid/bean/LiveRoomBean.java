package com.talmedor.superkid.bean;

/**
 * Where a class takes place: a replay URL or a Zoom meeting number.
 */
public class LiveRoomBean {

    private String playUrl;
    // version B's class entry: the package kind, the room's kind (1, 2, 3), the class's status (2 live, 3 ended), the meeting password and the classroom code
    private int chargeid;
    private int type;
    private int status;
    private String pwd;
    private String code;
    private String roomId;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getChargeid() {
        return chargeid;
    }

    public void setChargeid(int chargeid) {
        this.chargeid = chargeid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
