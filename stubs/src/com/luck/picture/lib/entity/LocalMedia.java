// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector:picture_library), not served by the registry: one picked item.
package com.luck.picture.lib.entity;

/**
 * A picked item: its file path (or its uri where no file path is known) and its kind, one of
 * PictureMimeType's values. Nothing is cropped here, so isCut() is false.
 */
public class LocalMedia {

    private final String path;
    private final int mimeType;

    public LocalMedia(String path, int mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public int getMimeType() {
        return mimeType;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }
}
