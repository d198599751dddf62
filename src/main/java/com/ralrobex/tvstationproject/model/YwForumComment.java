/*
 * Holds one comment on a moments post: its id, text and author name, plus the parent id and user
 * name of the reply target.
 */
package com.ralrobex.tvstationproject.model;

import java.io.Serializable;

/**
 * Comment on a moments post, optionally a reply to another user.
 */
public class YwForumComment implements Serializable {
    private String id;
    private String comment;
    private String createByName;
    /**
     * The reply fields are plain strings; a comment that replies to no one leaves both null unless
     * a setter ran, and nothing here keeps the id and the name consistent.
     */
    private String replyParentId;
    private String replyParentUserName;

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

    public String getReplyParentId() {
        return replyParentId;
    }

    public void setReplyParentId(String replyParentId) {
        this.replyParentId = replyParentId;
    }

    public String getReplyParentUserName() {
        return replyParentUserName;
    }

    public void setReplyParentUserName(String replyParentUserName) {
        this.replyParentUserName = replyParentUserName;
    }
}
