/*
 * Wires MainActivity's four view fields from a root view and routes taps on iv_service_center to
 * onViewClicked. unbind clears the fields and that listener, so the activity must not touch them
 * afterwards.
 */
package com.ralrobex.tvstationproject.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds MainActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable view so unbind can remove its listener after the target's field is
   * cleared.
   */
  private View view2131314921;

  @UiThread
  public MainActivity_ViewBinding(T target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at bind time rather than later with null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mainVessel = Utils.findRequiredViewAsType(source, R.id.main_vessel, "field 'mainVessel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_service_center, "field 'ivServiceCenter' and method 'onViewClicked'");
    target.ivServiceCenter = Utils.castView(view, R.id.iv_service_center, "field 'ivServiceCenter'", ImageView.class);
    view2131314921 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.relativeBottom = Utils.findRequiredViewAsType(source, R.id.relative_bottom, "field 'relativeBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mainVessel = null;
    target.ivServiceCenter = null;
    target.relativeBottom = null;

    view2131314921.setOnClickListener(null);
    view2131314921 = null;

    this.target = null;
  }
}
