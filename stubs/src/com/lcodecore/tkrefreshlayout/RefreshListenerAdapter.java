// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout), not served by the registry: the refresh listener.
package com.lcodecore.tkrefreshlayout;

/**
 * Told when the layout refreshes or loads more; both do nothing unless overridden.
 */
public class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
