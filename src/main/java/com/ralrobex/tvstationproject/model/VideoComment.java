/*
 * Holds one comment's text, author name and avatar, creation time and image list, all as strings
 * set and read directly.
 */
package com.ralrobex.tvstationproject.model;

/**
 * Comment on news, videos and lives. commentImgUrl is a comma separated list.
 */
public class VideoComment {
    private String comment;
    private String createByName;
    private String createByAvatar;
    private String createTime;
    /**
     * One string for all images: splitting on commas gives the URLs, so "a,b" yields two, and a
     * null value throws on split, so it needs a check first.
     */
    private String commentImgUrl;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public String getCommentImgUrl() {
        return commentImgUrl;
    }

    public void setCommentImgUrl(String commentImgUrl) {
        this.commentImgUrl = commentImgUrl;
    }
}
