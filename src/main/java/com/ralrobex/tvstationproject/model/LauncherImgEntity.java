/*
 * Holds one string, cucaiUrl, read and written through a plain getter and setter.
 */
package com.ralrobex.tvstationproject.model;

/**
 * Launcher picture.
 */
public class LauncherImgEntity {
    private String cucaiUrl;

    public String getCucaiUrl() {
        return cucaiUrl;
    }

    public void setCucaiUrl(String cucaiUrl) {
        this.cucaiUrl = cucaiUrl;
    }
}
