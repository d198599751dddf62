/*
 * Holds one question as plain fields with a getter and setter each. Setters store exactly what
 * they are given, null included, and nothing is validated or derived. It implements Serializable,
 * so it can be passed whole as an Intent extra. No serialVersionUID is declared, so the default
 * one changes whenever the fields change, and copies serialized by an older build then fail to
 * read back.
 */
package com.ralrobex.wenzheng.model;

import java.io.Serializable;

/**
 * Question to a department. type: "1" complaint, "2" consultation, "3" suggestion; askImgs is a comma separated list; audioUrl is the uploaded recording.
 */
public class AskPolitics implements Serializable {
    /**
     * String fields stay null until set; the int fields iscollection, liulan and pinglunshu start
     * at 0, so an absent value and a real 0 look the same.
     */
    private String id;
    private String title;
    private String context;
    /**
     * A String, so codes compare as text: "1".equals(getType()) matches, while the int 1 never
     * does.
     */
    private String type;
    /**
     * Another text field with no check on its values; compare it as text, like type.
     */
    private String shifouhuifu;
    private String askDeptId;
    private String askDeptName;
    private String askImgs;
    /**
     * videoUrl and videoUrlImg are independent fields; setting one does not set the other.
     */
    private String videoUrl;
    private String videoUrlImg;
    private String audioUrl;
    private String createByName;
    private String createByAvatar;
    /**
     * createTime is kept as received text; no date parsing or time zone handling happens here.
     */
    private String createTime;
    private int iscollection;
    private int liulan;
    private int pinglunshu;
    /**
     * Latitude and longitude are Strings, so they must be parsed before numeric use;
     * Double.parseDouble, for example, throws on null or on non-numeric text.
     */
    private String latitude;
    private String longitude;
    /**
     * location is stored apart from the coordinates; nothing here keeps the three consistent.
     */
    private String location;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShifouhuifu() {
        return shifouhuifu;
    }

    public void setShifouhuifu(String shifouhuifu) {
        this.shifouhuifu = shifouhuifu;
    }

    public String getAskDeptId() {
        return askDeptId;
    }

    public void setAskDeptId(String askDeptId) {
        this.askDeptId = askDeptId;
    }

    public String getAskDeptName() {
        return askDeptName;
    }

    public void setAskDeptName(String askDeptName) {
        this.askDeptName = askDeptName;
    }

    public String getAskImgs() {
        return askImgs;
    }

    public void setAskImgs(String askImgs) {
        this.askImgs = askImgs;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrlImg() {
        return videoUrlImg;
    }

    public void setVideoUrlImg(String videoUrlImg) {
        this.videoUrlImg = videoUrlImg;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getCreateByAvatar() {
        return createByAvatar;
    }

    public void setCreateByAvatar(String createByAvatar) {
        this.createByAvatar = createByAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIscollection() {
        return iscollection;
    }

    public void setIscollection(int iscollection) {
        this.iscollection = iscollection;
    }

    public int getLiulan() {
        return liulan;
    }

    public void setLiulan(int liulan) {
        this.liulan = liulan;
    }

    public int getPinglunshu() {
        return pinglunshu;
    }

    public void setPinglunshu(int pinglunshu) {
        this.pinglunshu = pinglunshu;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
