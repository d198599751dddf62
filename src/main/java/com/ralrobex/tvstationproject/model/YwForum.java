/*
 * Models one moments post: text, author name and avatar, time, images, a video with cover, status,
 * like data and the comments attached to it. Comments arrive as a list of YwForumComment, while
 * images come as one string. The class is Serializable, so the nested comments and the local
 * showAllComment flag are written too.
 */
package com.ralrobex.tvstationproject.model;

import java.io.Serializable;
import java.util.List;

/**
 * Moments post. imgUrlList is a comma separated list; showAllComment is a local UI flag.
 */
public class YwForum implements Serializable {
    private String id;
    private String context;
    private String createByName;
    private String createByAvatar;
    private String createTime;
    /**
     * Despite the name, a single string: splitting on commas gives the image URLs, e.g. "a,b"
     * gives two, and a null value must be checked before splitting.
     */
    private String imgUrlList;
    private String videoId;
    private String videoCoverUrl;
    /**
     * An int that defaults to 0, while ShortVideoEntity keeps its status as a string, so the two
     * are not checked the same way.
     */
    private int status;
    private int likeNum;
    private int isLike;
    /**
     * The getter returns the stored list, so appending a comment through it updates this post in
     * place; it is null until set.
     */
    private List<YwForumComment> forumCommentList;
    /**
     * Starts false on each new post; it is not transient, so it survives serialization.
     */
    private boolean showAllComment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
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

    public String getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(String imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public List<YwForumComment> getForumCommentList() {
        return forumCommentList;
    }

    public void setForumCommentList(List<YwForumComment> forumCommentList) {
        this.forumCommentList = forumCommentList;
    }

    public boolean isShowAllComment() {
        return showAllComment;
    }

    public void setShowAllComment(boolean showAllComment) {
        this.showAllComment = showAllComment;
    }
}
