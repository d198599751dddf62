/*
 * Fills four view fields of WenZhengHotFragment (refresh layout, Banner, news title TextView and
 * RecyclerView) from the source view, and nulls them in unbind(). The lookups run in the order
 * written, so the first missing id stops the binding and leaves the later fields unset.
 */
package com.ralrobex.wenzheng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.youth.banner.Banner;

/**
 * Binds WenZhengHotFragment's views; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class WenZhengHotFragment_ViewBinding<T extends WenZhengHotFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WenZhengHotFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws on a missing id or a wrong view type, with the field's name in the
    // message.
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", Banner.class);
    target.tvNewsTitleName = Utils.findRequiredViewAsType(source, R.id.tv_news_title_name, "field 'tvNewsTitleName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trlView = null;
    target.bannerView = null;
    target.tvNewsTitleName = null;
    target.recyclerView = null;

    // Clearing target last marks the binding as spent, so the guard above rejects any further
    // unbind().
    this.target = null;
  }
}
