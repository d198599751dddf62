/*
 * Holds an image grid cell's path and its kind, both as strings; nothing here checks the kind
 * value.
 */
package com.ralrobex.tvstationproject.model;

/**
 * Image grid entry; type "add_img" or "preview_img".
 */
public class ImageChooseEntity {
    private String path;
    private String type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
