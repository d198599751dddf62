// Stand-in for Banner 1.x (com.youth.banner:banner), not served by the registry: the style and gravity values.
package com.youth.banner;

public class BannerConfig {

    /** Banner style: no indicator. */
    public static final int NOT_INDICATOR = 0;
    /** Banner style: a dot per page (the default). */
    public static final int CIRCLE_INDICATOR = 1;

    /** Indicator gravity: at the right. */
    public static final int RIGHT = 7;
}
