/*
 * Binds ZhuanLanFragment's RecyclerView, refresh layout and empty-state view from its layout and
 * clears them again in unbind(). A binding instance is good for one bind and one unbind.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.view.NullView;

/**
 * Binds ZhuanLanFragment's views; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class ZhuanLanFragment_ViewBinding<T extends ZhuanLanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ZhuanLanFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in declaration order and stop at the first missing id, leaving the fragment's
    // later fields unset.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.trlView = null;
    target.nullView = null;

    // Nulling target after the fields lets the null check at the top of unbind() detect repeated
    // calls.
    this.target = null;
  }
}
