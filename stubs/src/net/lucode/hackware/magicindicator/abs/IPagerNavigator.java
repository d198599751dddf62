// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry: the navigator type a MagicIndicator shows.
package net.lucode.hackware.magicindicator.abs;

/**
 * The content of a MagicIndicator, told about the pager's moves.
 */
public interface IPagerNavigator {

    /** Called when the navigator is put into a MagicIndicator. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
