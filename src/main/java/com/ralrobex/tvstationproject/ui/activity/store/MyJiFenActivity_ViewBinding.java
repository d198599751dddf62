/*
 * Attaches a MyJiFenActivity to its layout. The title, the count text, the MagicIndicator and the
 * ViewPager are stored on the activity. The left_img_btn view forwards clicks to the no-argument
 * onViewClicked(), where the other screens here use base_title_icon instead. unbind() reverses
 * both steps once.
 */
package com.ralrobex.tvstationproject.ui.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds MyJiFenActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class MyJiFenActivity_ViewBinding<T extends MyJiFenActivity> implements Unbinder {
  protected T target;

  /**
   * Holds left_img_btn only so unbind() can remove its listener.
   */
  private View view2131334368;

  @UiThread
  public MyJiFenActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJiFenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.textJifenCount = Utils.findRequiredViewAsType(source, R.id.text_jifen_count, "field 'textJifenCount'", TextView.class);
    // The MagicIndicator and the ViewPager are bound as separate fields; nothing here links them
    // to each other.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // A layout without left_img_btn fails here with an IllegalStateException that names
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.left_img_btn, "method 'onViewClicked'");
    view2131334368 = view;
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
    // The null check makes a second unbind() throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleName = null;
    target.textJifenCount = null;
    target.magicIndicator = null;
    target.viewPager = null;

    view2131334368.setOnClickListener(null);
    view2131334368 = null;

    this.target = null;
  }
}
