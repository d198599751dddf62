// Stand-in for Banner 1.x (com.youth.banner:banner), not served by the registry: the page click listener.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
