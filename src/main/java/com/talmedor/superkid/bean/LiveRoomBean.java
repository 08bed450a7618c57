package com.talmedor.superkid.bean;

/**
 * Where a class takes place: a replay URL or a Zoom meeting number.
 */
public class LiveRoomBean {

    private String playUrl;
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
}
