/*
 * Binds the scenic comments list screen: the refresh layout, the recycler view, the title and the
 * empty-state view. It also connects the back icon and the bottom bar to one click handler. Both
 * constructors end in the two-argument one. unbind() nulls the four fields and detaches both
 * listeners, and it throws if it is called again.
 */
package com.ralrobex.shaHeTravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.view.NullView;

/**
 * Binds AttractionsCommentsActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class AttractionsCommentsActivity_ViewBinding<T extends AttractionsCommentsActivity> implements Unbinder {
  /**
   * Cleared last in unbind(), so a null target means this binding was already released.
   */
  protected T target;

  private View view2131296330;

  /**
   * Holds the linear_bottom view only so unbind() can remove its listener.
   */
  private View view2131314919;

  @UiThread
  public AttractionsCommentsActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttractionsCommentsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails right away, naming the field, if the layout lacks the id or has a
    // different view type there.
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    // Neither click target has a field in the activity, so each view is stored only in this
    // binding for later detaching.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "method 'onViewClicked'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both the back icon and linear_bottom call the same onViewClicked(p0), so the activity
        // has to branch on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_bottom, "method 'onViewClicked'");
    view2131314919 = view;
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
    // A second unbind() stops here, before it would call setOnClickListener on view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trlView = null;
    target.recyclerView = null;
    target.baseTitleName = null;
    target.nullView = null;

    // Removing the listeners drops the anonymous classes' hold on target.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131314919.setOnClickListener(null);
    view2131314919 = null;

    this.target = null;
  }
}
