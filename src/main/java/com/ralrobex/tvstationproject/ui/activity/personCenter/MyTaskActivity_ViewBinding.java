/*
 * Links MyTaskActivity's title, right-hand title text, RecyclerView and TwinklingRefreshLayout
 * fields to the views in its window, and routes taps on the right text and the title icon to
 * onViewClicked(View). The constructor must run after the layout is set, since every lookup here
 * is required. The two clickable views are stored privately so unbind can strip their listeners
 * after clearing the activity's fields and before dropping the target.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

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
 * Binds MyTaskActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class MyTaskActivity_ViewBinding<T extends MyTaskActivity> implements Unbinder {
  protected T target;

  private View view2131296333;

  private View view2131296330;

  @UiThread
  public MyTaskActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    // Reusing the view returned by findRequiredView keeps the field and the listener on one
    // instance; the description string names both uses in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.base_title_right_text, "field 'baseTitleRightText' and method 'onViewClicked'");
    target.baseTitleRightText = Utils.castView(view, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.base_title_icon, "method 'onViewClicked'");
    view2131296330 = view;
    // Both listeners call the same method with the tapped view, so the title icon and the right
    // text are told apart only by p0.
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

    target.baseTitleName = null;
    target.baseTitleRightText = null;
    target.recyclerView = null;
    target.trlView = null;

    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;

    this.target = null;
  }
}
