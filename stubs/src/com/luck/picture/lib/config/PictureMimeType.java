// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector:picture_library), not served by the registry: the kinds of media.
package com.luck.picture.lib.config;

public class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }
}
