/*
 * Models one short video with its cover, video id, creator details, counters and a status string.
 * Counters and the like and collection flags are primitive ints that read 0 when never set, while
 * status and type are free strings. The class is Serializable, so the local checked flag is
 * written along with the server fields.
 */
package com.ralrobex.tvstationproject.model;

import java.io.Serializable;

/**
 * Short video. status "pass"/"1" means approved; checked is a local selection flag.
 */
public class ShortVideoEntity implements Serializable {
    private String id;
    private String name;
    private String coverUrl;
    /**
     * Kept separate from id above, so the record id and the video id are set and read
     * independently.
     */
    private String videoId;
    private String type;
    /**
     * Compared as text: an approval check has to accept both listed values, and a null status
     * matches neither.
     */
    private String status;
    private String createByName;
    private String createByAvatar;
    private String createTime;
    /**
     * Primitive counts; a video whose counts were never set shows 0, not null.
     */
    private int seeNum;
    private int likeNum;
    private int commentNum;
    /**
     * isLike and isCollection are int flags rather than booleans, and any int is stored as given.
     */
    private int isLike;
    private int isCollection;
    /**
     * Starts false; setChecked changes only this object, so a list of videos keeps one flag per
     * item.
     */
    private boolean checked;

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

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
