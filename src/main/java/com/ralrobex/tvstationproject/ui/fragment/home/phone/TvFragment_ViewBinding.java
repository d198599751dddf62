/*
 * Binds TvFragment's view pager and its two RecyclerViews from the fragment's layout and clears
 * all three in unbind().
 */
package com.ralrobex.tvstationproject.ui.fragment.home.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds TvFragment's views; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class TvFragment_ViewBinding<T extends TvFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TvFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // rvTvView and rvVideoView are bound through separate ids, so each field gets its own view.
    // Each id must resolve to a RecyclerView, or the typed lookup throws.
    target.rvTvView = Utils.findRequiredViewAsType(source, R.id.rv_tv_view, "field 'rvTvView'", RecyclerView.class);
    target.rvVideoView = Utils.findRequiredViewAsType(source, R.id.rv_video_view, "field 'rvVideoView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when target was already cleared by an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.rvTvView = null;
    target.rvVideoView = null;

    this.target = null;
  }
}
