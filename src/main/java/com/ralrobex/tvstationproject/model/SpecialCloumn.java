/*
 * Models one programme with an id, name, cover, video id, type, creator details and counters. type
 * holds the stored value and type_dictText its text for display; the two are set separately and
 * nothing here keeps them in step. The class is Serializable, and every field is written when an
 * instance is serialized.
 */
package com.ralrobex.tvstationproject.model;

import java.io.Serializable;

/**
 * Programme (special column). type_dictText is the display text of type.
 */
public class SpecialCloumn implements Serializable {
    private String id;
    private String name;
    private String coverUrl;
    /**
     * Paired with type_dictText below; setting one leaves the other unchanged, so a caller that
     * changes type must also update the display text.
     */
    private String type;
    /**
     * The getter and setter keep the underscore, getType_dictText and setType_dictText, so
     * renaming this field means renaming both.
     */
    private String type_dictText;
    private String videoId;
    private String createTime;
    private String createByName;
    private String createByAvatar;
    /**
     * Counters are ints and read 0 when never set; unlike the hitcount in NewsEntity, none of them
     * can be null.
     */
    private int seeNum;
    private int likeNum;
    private int commentNum;
    /**
     * isLike and isCollection are int flags, and their setters store any value without checking
     * it.
     */
    private int isLike;
    private int isCollection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_dictText() {
        return type_dictText;
    }

    public void setType_dictText(String type_dictText) {
        this.type_dictText = type_dictText;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public int getSeeNum() {
        return seeNum;
    }

    public void setSeeNum(int seeNum) {
        this.seeNum = seeNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

}
