/*
 * Holds a picked attachment's path, its kind code, a URL flag and a cover URL. Values are only
 * stored and returned.
 */
package com.ralrobex.tvstationproject.model;

/**
 * Picked attachment. type: 0 image, 1 video, 2/3 add buttons, 4 audio; net marks a path that is already a URL.
 */
public class ChooseImageVideoModel {
    private String path;
    private int type;
    private boolean net;
    private String coverUrl;

    /**
     * Leaves type at 0, which is the image code, and net at false.
     */
    public ChooseImageVideoModel() {
    }

    /**
     * Sets only path and type. net stays false and coverUrl stays null until they are set.
     */
    public ChooseImageVideoModel(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNet() {
        return net;
    }

    public void setNet(boolean net) {
        this.net = net;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
