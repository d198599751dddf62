/*
 * Connects PreviewImgActivity's bannerView and textPage fields to the views with matching ids, and
 * routes clicks on iv_save to onViewClicked through a debouncing listener; unbind clears all of
 * this again.
 */
package com.ralrobex.tvstationproject.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

public class PreviewImgActivity_ViewBinding<T extends PreviewImgActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the save view so unbind can remove its click listener.
   */
  private View view2131296661;

  @UiThread
  public PreviewImgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id or the view has another type, naming the field in the
    // message.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", ViewPager.class);
    target.textPage = Utils.findRequiredViewAsType(source, R.id.text_page, "field 'textPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    view2131296661 = view;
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
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerView = null;
    target.textPage = null;

    view2131296661.setOnClickListener(null);
    view2131296661 = null;

    this.target = null;
  }
}
