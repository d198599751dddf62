/*
 * Holds one short document as six strings: id, title, body text, images, a video id and a cover
 * URL. All are stored unchanged, and the class is Serializable so the document can be handed on as
 * one object.
 */
package com.ralrobex.tvstationproject.model;

import java.io.Serializable;

/**
 * Own short document (text, images or video).
 */
public class MyShortDocumentEntity implements Serializable {
    private String id;
    private String title;
    private String content;
    /**
     * A single string rather than a list, so any splitting into separate images has to happen
     * outside this class.
     */
    private String imgs;
    private String videoId;
    private String coverUrl;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
