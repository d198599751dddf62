/*
 * Turns the refresh layout's pull-down and pull-up gestures into page loads for BuMenListFragment
 * by setting its page counter and calling its initData.
 */
package com.ralrobex.wenzheng.ui.fragment;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class BuMenListRefreshListener extends RefreshListenerAdapter {
    final BuMenListFragment fragment;

    BuMenListRefreshListener(BuMenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A pull-down always restarts from page 1, which makes initData clear the list on success.
        fragment.page = 1;
        fragment.initData();
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load-more waits 500 ms on the fragment's handler, and page only increases when that
        // delayed task runs.
        fragment.baseHandler.postDelayed(() -> {
            fragment.page++;
            fragment.initData();
        }, 500);
    }
}
