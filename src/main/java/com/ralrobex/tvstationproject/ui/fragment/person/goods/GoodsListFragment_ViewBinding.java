/*
 * Binds GoodsListFragment's refresh layout and grid fields, and attaches debouncing click
 * listeners to the R.id.relative_jifen and R.id.relative_huan_gou views. Both listeners call
 * onViewClicked(View) with the view that was clicked. The two click views exist only in this
 * binding's fields, which unbind() uses to detach their listeners after nulling the fragment's
 * fields.
 */
package com.ralrobex.tvstationproject.ui.fragment.person.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;

/**
 * Binds GoodsListFragment's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class GoodsListFragment_ViewBinding<T extends GoodsListFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the R.id.relative_jifen view solely so unbind() can remove its listener.
   */
  private View view2131357491;

  private View view2131330483;

  @UiThread
  public GoodsListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    // The lookup throws an IllegalStateException if the id is absent, even though no fragment
    // field receives this view.
    view = Utils.findRequiredView(source, R.id.relative_jifen, "method 'onViewClicked'");
    view2131357491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click sources share onViewClicked, so the clicked view p0 is what distinguishes
        // them.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_huan_gou, "method 'onViewClicked'");
    view2131330483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trlView = null;
    target.gridView = null;

    // Listeners come off before the references are dropped; with a null field there is nothing
    // left to detach from.
    view2131357491.setOnClickListener(null);
    view2131357491 = null;
    view2131330483.setOnClickListener(null);
    view2131330483 = null;

    this.target = null;
  }
}
