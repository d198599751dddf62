// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector:picture_library), not served by the registry: one picked item.
package com.luck.picture.lib.entity;

/**
 * A picked item: its file path (or its uri where no file path is known) and its kind, one of
 * PictureMimeType's values. No crop screen runs here: where cropping was asked for, the picked
 * image itself stands as the crop (cutPath), else isCut() is false.
 */
public class LocalMedia {

    private final String path;
    private final int mimeType;
    private final String cutPath;

    public LocalMedia(String path, int mimeType, String cutPath) {
        this.path = path;
        this.mimeType = mimeType;
        this.cutPath = cutPath;
    }

    public String getPath() {
        return path;
    }

    public int getMimeType() {
        return mimeType;
    }

    public boolean isCut() {
        return cutPath != null;
    }

    public String getCutPath() {
        return cutPath;
    }
}
