/*
 * Finds WeatherActivity's title text, three weather text views and a RecyclerView in a view tree
 * and stores them in the activity. The title icon is not stored in the activity at all: it is only
 * given a listener that calls the no-argument onViewClicked(), and this class keeps the only
 * reference to it. unbind() nulls the five fields, detaches that listener and drops the activity;
 * a repeat call throws IllegalStateException.
 */
package com.ralrobex.tvstationproject.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds WeatherActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class WeatherActivity_ViewBinding<T extends WeatherActivity> implements Unbinder {
  protected T target;

  /**
   * The only handle on the title icon, since the activity has no field for it; unbind() needs it
   * to remove the listener.
   */
  private View view2131296330;

  @UiThread
  public WeatherActivity_ViewBinding(T target) {
    // Searches the window's decor view, so setContentView must already have run or the lookups
    // throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.textCurrentWenDu = Utils.findRequiredViewAsType(source, R.id.text_current_wen_du, "field 'textCurrentWenDu'", TextView.class);
    target.textTianQi = Utils.findRequiredViewAsType(source, R.id.text_tian_qi, "field 'textTianQi'", TextView.class);
    target.textWenDu = Utils.findRequiredViewAsType(source, R.id.text_wen_du, "field 'textWenDu'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Looked up without a cast because it only receives a click listener, which any View accepts;
    // its description therefore names just the method.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleName = null;
    target.textCurrentWenDu = null;
    target.textTianQi = null;
    target.textWenDu = null;
    target.recyclerView = null;

    // The listener is removed through the saved reference; the activity has no field through which
    // this view could be reached.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;

    this.target = null;
  }
}
