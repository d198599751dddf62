/*
 * Models one online live stream with its metadata, play addresses, recorded parts and counters.
 * Play addresses come in an untyped Map under string keys, recorded parts in a list of
 * OnlineLiveRecord, and the creator's id, name and avatar sit beside the counts. The class is
 * Serializable, so the map, the record list and the local checked flag are all written when an
 * instance is serialized.
 */
package com.ralrobex.tvstationproject.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Online live as the onlineLive endpoints send it. type: 1 live, 2 recorded, 3 upcoming; livePlayType: 0 landscape,
 * 1 portrait. pullInfo holds the play URLs under "rtmpUrl" and "m3u8Url". checked is a local selection flag.
 */
public class OnlineLive implements Serializable {
    private String id;
    private String name;
    private String coverUrl;
    private String summary;
    /**
     * int code that defaults to 0, which is none of the listed values 1, 2 or 3, so an instance
     * whose type was never set matches no case.
     */
    private int type;
    /**
     * Defaults to 0, the landscape value, when it was never set.
     */
    private int livePlayType;
    /**
     * Raw Map, so reads need a cast: pullInfo.get("m3u8Url") returns Object, which must be cast to
     * String; a missing key yields null, while a null map throws on get.
     */
    private Map pullInfo;
    private String pushUrl;
    private String videoId;
    /**
     * The getter returns the stored list itself, not a copy, so adding or removing records through
     * it changes this entity.
     */
    private List<OnlineLiveRecord> recordList;
    private String topicId;
    private String topicName;
    private String livePlanTime;
    private String createUserId;
    private String createByName;
    private String createByAvatar;
    private String createTime;
    /**
     * Boxed Integer, so it can be null, while likeNum and commentNum below are ints and read 0
     * when never set.
     */
    private Integer hitcount;
    private int likeNum;
    private int commentNum;
    private int isLike;
    /**
     * Not transient, so it is serialized along with the server fields; it starts false on a new
     * instance.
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLivePlayType() {
        return livePlayType;
    }

    public void setLivePlayType(int livePlayType) {
        this.livePlayType = livePlayType;
    }

    public Map getPullInfo() {
        return pullInfo;
    }

    public void setPullInfo(Map pullInfo) {
        this.pullInfo = pullInfo;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public List<OnlineLiveRecord> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<OnlineLiveRecord> recordList) {
        this.recordList = recordList;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getLivePlanTime() {
        return livePlanTime;
    }

    public void setLivePlanTime(String livePlanTime) {
        this.livePlanTime = livePlanTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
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

    public Integer getHitcount() {
        return hitcount;
    }

    public void setHitcount(Integer hitcount) {
        this.hitcount = hitcount;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
