/*
 * Binds ShortVideoListFragment's list, empty-state view and refresh layout, and sends clicks on
 * the order-by row to the fragment's no-argument onViewClicked. unbind() clears the fields and
 * removes that listener.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.shortVideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.view.NullView;

/**
 * Binds ShortVideoListFragment's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class ShortVideoListFragment_ViewBinding<T extends ShortVideoListFragment> implements Unbinder {
  protected T target;

  /**
   * The order-by row has no field on the fragment, so this reference is the only way unbind() can
   * reach it to remove its listener.
   */
  private View view2131310532;

  @UiThread
  public ShortVideoListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    // Only the view is needed here, with no cast, because no field receives it.
    view = Utils.findRequiredView(source, R.id.rl_order_by, "method 'onViewClicked'");
    view2131310532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.nullView = null;
    target.trlView = null;

    view2131310532.setOnClickListener(null);
    view2131310532 = null;

    this.target = null;
  }
}
