/*
 * Binds MyShortVideoFragment's grid, refresh layout, NullView and bottom-action layout, and
 * attaches debouncing click listeners to the R.id.tv_cancel and R.id.tv_delete_video views. Both
 * listeners call onViewClicked(View) with the view that was clicked. The two click views are kept
 * only in this binding's fields, which unbind() uses to detach the listeners once the fragment's
 * fields are nulled.
 */
package com.ralrobex.tvstationproject.ui.fragment.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.view.NullView;

/**
 * Binds MyShortVideoFragment's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class MyShortVideoFragment_ViewBinding<T extends MyShortVideoFragment> implements Unbinder {
  protected T target;

  /**
   * Read only by unbind(), to take the listener off the R.id.tv_cancel view.
   */
  private View view2131354607;

  private View view2131329212;

  @UiThread
  public MyShortVideoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is independent; the first missing or mistyped id stops the constructor with an
    // IllegalStateException that quotes the field description.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.linearBottomAction = Utils.findRequiredViewAsType(source, R.id.linear_bottom_action, "field 'linearBottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131354607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves both click views, so the clicked view p0 is what tells them
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_video, "method 'onViewClicked'");
    view2131329212 = view;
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
    // this.target is cleared at the end of unbind(), so reaching this line a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.trlView = null;
    target.nullView = null;
    target.linearBottomAction = null;

    // The listeners are detached before the references are dropped, because once a field is null
    // its listener can no longer be removed.
    view2131354607.setOnClickListener(null);
    view2131354607 = null;
    view2131329212.setOnClickListener(null);
    view2131329212 = null;

    this.target = null;
  }
}
