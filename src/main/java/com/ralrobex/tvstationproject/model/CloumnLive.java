/*
 * Holds one live channel's identity, play addresses, counters, and the viewer's like and
 * collection flags as fields with getters and setters, with no logic. It is Serializable so an
 * instance can be passed whole. Serializing succeeds only while the Map placed in pullUrl and its
 * contents are themselves serializable, since a raw Map carries no element types.
 */
package com.ralrobex.tvstationproject.model;

import java.io.Serializable;
import java.util.Map;

/**
 * TV or FM channel. pullUrl holds the play URLs under "flvUrl", "rtmpUrl" and "m3u8Url"; stream is the stream name.
 */
public class CloumnLive implements Serializable {
    private String id;
    private String name;
    private String coverUrl;
    private String createTime;
    /**
     * A raw Map, so reading a URL means casting the value fetched by its key; a missing key yields
     * null.
     */
    private Map pullUrl;
    private String stream;
    /**
     * Boxed, unlike the counters below, so an absent like count stays null rather than 0.
     */
    private Integer likeNum;
    private int commentNum;
    private int seeNum;
    /**
     * These are int codes rather than booleans, and nothing here limits them to particular values.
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Map getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(Map pullUrl) {
        this.pullUrl = pullUrl;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public Integer getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getSeeNum() {
        return seeNum;
    }

    public void setSeeNum(int seeNum) {
        this.seeNum = seeNum;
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
