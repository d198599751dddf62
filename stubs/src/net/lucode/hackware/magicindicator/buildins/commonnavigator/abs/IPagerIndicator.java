// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry: the line under the titles of the CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * Drawn over the whole title row (a View); marks the title of the current page.
 */
public interface IPagerIndicator {

    /** The title views, in page order, in the same coordinates as the indicator. */
    void setTitleViews(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
