// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector:picture_library), not served by the registry: request code and selection modes.
package com.luck.picture.lib.config;

public class PictureConfig {

    /** The request code pickers are usually started with. */
    public static final int CHOOSE_REQUEST = 188;

    /** Selection modes: one item, or up to maxSelectNum items. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
