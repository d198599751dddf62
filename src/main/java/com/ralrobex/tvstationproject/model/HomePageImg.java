/*
 * Holds one banner's title, cover image URL and target reference, all as strings. infoId is only
 * meaningful together with type, which says what kind of item it identifies.
 */
package com.ralrobex.tvstationproject.model;

/**
 * Home page banner entry; type names what infoId points to ("video", "news", ...).
 */
public class HomePageImg {
    private String title;
    private String coverUrl;
    private String type;
    private String infoId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }
}
