/*
 * Looks up three required views of ActivitiesPersonPaiHangFragment by id in the inflated layout
 * and writes them straight into the fragment's fields, then undoes those writes in unbind(). The
 * constructor must run before anything reads those fields, and unbind() must run once afterwards,
 * typically when the fragment's view is destroyed. The fields are assigned directly, so they
 * cannot be private in the fragment.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;

/**
 * Binds ActivitiesPersonPaiHangFragment's views; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class ActivitiesPersonPaiHangFragment_ViewBinding<T extends ActivitiesPersonPaiHangFragment> implements Unbinder {
  /**
   * Fragment being bound. unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  protected T target;

  @UiThread
  public ActivitiesPersonPaiHangFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.linearTop = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linearTop'", LinearLayout.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.linearTop = null;
    target.trlView = null;

    this.target = null;
  }
}
