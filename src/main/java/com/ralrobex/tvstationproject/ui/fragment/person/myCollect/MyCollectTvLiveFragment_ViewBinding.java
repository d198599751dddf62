/*
 * Fills MyCollectTvLiveFragment's recycler view, NullView and refresh layout fields from the root
 * view, with no click handling. unbind() sets them back to null and can only be called once.
 */
package com.ralrobex.tvstationproject.ui.fragment.person.myCollect;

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
 * Binds MyCollectTvLiveFragment's views; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class MyCollectTvLiveFragment_ViewBinding<T extends MyCollectTvLiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectTvLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Must run on the main thread; the first missing or mistyped id throws an
    // IllegalStateException that names the quoted field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.nullView = null;
    target.trlView = null;

    // Nulled as the final step, so any repeated unbind() throws at the check at the top.
    this.target = null;
  }
}
