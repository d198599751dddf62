/*
 * Holds one comment as five String fields with plain accessors, all null until set. Unlike
 * AskPolitics it does not implement Serializable, so it cannot be put into an Intent as a
 * Serializable extra.
 */
package com.ralrobex.wenzheng.model;

/**
 * Comment on a question.
 */
public class AskPoliticsComment {
    private String id;
    private String comment;
    private String createByName;
    private String createByAvatar;
    /**
     * Kept as received text; no date parsing happens here.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
}
