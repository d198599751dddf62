// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry: a title of the CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One title (a View); told when its page becomes or stops being the selected one.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
