/*
 * Binds the store activity's title texts and bottom navigation bar from the given view tree. It
 * also puts a debouncing click listener on the back icon that forwards to onViewClicked. unbind
 * nulls these fields and removes the listener, and it throws if called a second time.
 */
package com.ralrobex.tvstationproject.ui.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

public class IntegralStoreActivity_ViewBinding<T extends IntegralStoreActivity> implements Unbinder {
  protected T target;

  /**
   * The back icon has no field on the activity, so this reference exists only so unbind can detach
   * its listener.
   */
  private View baseTitleIconView;

  @UiThread
  public IntegralStoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    target.bnvView = Utils.findRequiredViewAsType(source, R.id.bnv_view, "field 'bnvView'", BottomNavigationView.class);
    // This view is looked up only for its click method, so nothing is assigned to the target here.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "method 'onViewClicked'");
    baseTitleIconView = view;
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
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleName = null;
    target.baseTitleRightText = null;
    target.bnvView = null;

    // Removing the listener ends the back icon's reference to the activity through the anonymous
    // listener.
    baseTitleIconView.setOnClickListener(null);
    baseTitleIconView = null;

    this.target = null;
  }
}
