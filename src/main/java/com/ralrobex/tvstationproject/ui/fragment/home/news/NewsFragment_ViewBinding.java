/*
 * Binds NewsFragment's tab indicator and view pager from its layout and clears both in unbind().
 */
package com.ralrobex.tvstationproject.ui.fragment.home.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds NewsFragment's views; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  /**
   * Kept so unbind() knows which fragment's fields to clear.
   */
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required. If the layout lacks either id, the constructor throws an exception
    // naming the field.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magicIndicator = null;
    target.viewPager = null;

    // Clearing target last makes any later unbind() call throw instead of nulling the fields
    // twice.
    this.target = null;
  }
}
