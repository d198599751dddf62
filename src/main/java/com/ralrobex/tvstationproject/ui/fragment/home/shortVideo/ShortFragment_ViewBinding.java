/*
 * Binds ShortFragment's top bar, tab indicator, two icons and view pager. Clicks on both icons go
 * to the single onViewClicked(View) handler, which tells them apart by id. unbind() clears the
 * five fields and detaches both listeners.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.shortVideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds ShortFragment's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class ShortFragment_ViewBinding<T extends ShortFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the more icon so unbind() can remove its listener.
   */
  private View view2131316206;

  /**
   * Holds the add icon for the same reason.
   */
  private View view2131320671;

  @UiThread
  public ShortFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.relativeTopView = Utils.findRequiredViewAsType(source, R.id.relative_top_view, "field 'relativeTopView'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // Found once as a View because it is both a field and a click source. castView then checks
    // that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131316206 = view;
    // Passes the clicked view through so onViewClicked can switch on its id. The debouncing base
    // ignores a rapid repeat tap before it reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131320671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relativeTopView = null;
    target.magicIndicator = null;
    target.ivMore = null;
    target.ivAdd = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes' references to the fragment. The fields
    // above were already nulled, so these saved views are the only way left to reach the icons.
    view2131316206.setOnClickListener(null);
    view2131316206 = null;
    view2131320671.setOnClickListener(null);
    view2131320671 = null;

    this.target = null;
  }
}
