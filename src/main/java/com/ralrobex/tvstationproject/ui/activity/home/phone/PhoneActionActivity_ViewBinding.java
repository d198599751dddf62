/*
 * Finds PhoneActionActivity's indicator and pager under a root view and forwards debounced clicks
 * on one further view to its no-argument onViewClicked. unbind() reverses this and may run only
 * once.
 */
package com.ralrobex.tvstationproject.ui.activity.home.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds PhoneActionActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class PhoneActionActivity_ViewBinding<T extends PhoneActionActivity> implements Unbinder {
  protected T target;

  private View view2131296615;

  @UiThread
  public PhoneActionActivity_ViewBinding(T target) {
    // Searches from the window's decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneActionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The view is found by a literal resource id; a missing view throws IllegalStateException
    // naming onViewClicked.
    view = Utils.findRequiredView(source, 2131296615, "method 'onViewClicked'");
    view2131296615 = view;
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
    // Fails fast on a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listener lets the activity be released even if the view outlives this binding.
    view2131296615.setOnClickListener(null);
    view2131296615 = null;

    this.target = null;
  }
}
