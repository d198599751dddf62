// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout), not served by the registry: the refresh header type.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * A header shown above the content while it is pulled down or refreshing.
 */
public interface IHeaderView {

    View getView();

    /** The refresh has started. */
    void startAnim();

    /** The refresh is over. */
    void reset();
}
