/*
 * Carries one comment on a scenic spot, with its text, images, author name, author avatar and
 * creation time, all as plain strings behind getters and setters. Unlike YwTravelScenic it is not
 * Serializable, so it cannot be written whole into a Bundle.
 */
package com.ralrobex.shaHeTravel.model;

/**
 * Comment on a scenic spot. commentImgUrl is a comma separated list.
 */
public class YwTravelScenicComment {
    private String comment;
    private String commentImgUrl;
    private String createByName;
    private String createByAvatar;
    /**
     * Kept as received text; nothing here parses it, formats it or orders comments by it.
     */
    private String createTime;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentImgUrl() {
        return commentImgUrl;
    }

    public void setCommentImgUrl(String commentImgUrl) {
        this.commentImgUrl = commentImgUrl;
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
}
