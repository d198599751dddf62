/*
 * Holds one playable version of a video: its URL, and width and height as ints that read 0 when
 * never set, so an aspect ratio computed from them needs a zero check.
 */
package com.ralrobex.tvstationproject.model;

/**
 * One play entry of a video (vod/getPlayInfo).
 */
public class VideoListEntity {
    private String playURL;
    private int width;
    private int height;

    public String getPlayURL() {
        return playURL;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
