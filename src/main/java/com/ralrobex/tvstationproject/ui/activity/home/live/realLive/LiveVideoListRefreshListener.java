/*
 * Connects the refresh layout's gestures to the activity: a pull-down resets page to 1 and
 * reloads, while a pull-up increments page after a 500 ms delay on the activity's handler and then
 * fetches that page.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live.realLive;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class LiveVideoListRefreshListener extends RefreshListenerAdapter {
    final LiveVideoListActivity activity;

    LiveVideoListRefreshListener(LiveVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        activity.page = 1;
        activity.getData();
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        activity.baseHandler.postDelayed(() -> {
            activity.page++;
            activity.getData();
        }, 500);
    }

}
