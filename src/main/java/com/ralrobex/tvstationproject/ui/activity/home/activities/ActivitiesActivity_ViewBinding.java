/*
 * Finds ActivitiesActivity's title text, a TwinklingRefreshLayout and a RecyclerView in a view
 * tree and stores them in the activity. The title icon gets a listener calling the no-argument
 * onViewClicked() but is never stored in the activity, so this class keeps the only reference to
 * it. unbind() nulls the three fields, detaches that listener and drops the activity; a repeat
 * call throws IllegalStateException.
 */
package com.ralrobex.tvstationproject.ui.activity.home.activities;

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

/**
 * Binds ActivitiesActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class ActivitiesActivity_ViewBinding<T extends ActivitiesActivity> implements Unbinder {
  protected T target;

  /**
   * The only handle on the title icon, since the activity has no field for it; unbind() needs it
   * to remove the listener.
   */
  private View view2131296330;

  @UiThread
  public ActivitiesActivity_ViewBinding(T target) {
    // Searches the window's decor view, so setContentView must already have run or the lookups
    // throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // No cast is needed because the view only receives a click listener; its description names
    // only the method.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "method 'onViewClicked'");
    view2131296330 = view;
    // After a tap, further taps on any debounced view are ignored until the main looper runs the
    // re-enable the listener posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran; the repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleName = null;
    target.trlView = null;
    target.recyclerView = null;

    view2131296330.setOnClickListener(null);
    view2131296330 = null;

    this.target = null;
  }
}
