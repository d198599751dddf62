/*
 * Binds the scenic image detail screen's title and grid, and connects the back icon to the
 * activity's click method. unbind() nulls both fields, detaches the single listener and clears the
 * target, and a second call throws.
 */
package com.ralrobex.shaHeTravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds AttractionsImageDetailActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class AttractionsImageDetailActivity_ViewBinding<T extends AttractionsImageDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon view only so unbind() can detach its listener, because the activity has no
   * field for it.
   */
  private View view2131296330;

  @UiThread
  public AttractionsImageDetailActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttractionsImageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    // If the layout lacks grid_view, or it is not a GridView, binding fails right away with the
    // field named in the message.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.base_title_icon, "method 'onViewClicked'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler here takes no argument, so the clicked view p0 is discarded and there is no
        // need to branch by id.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, before it would dereference view2131296330, which is null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleName = null;
    target.gridView = null;

    view2131296330.setOnClickListener(null);
    view2131296330 = null;

    this.target = null;
  }
}
