/*
 * Looks up three required views in the fragment's inflated layout and stores them in the
 * fragment's fields. Clicks on the R.id.iv_add view go to onViewClicked(). unbind() undoes both
 * the fields and the listener, and it can run only once per binding.
 */
package com.ralrobex.tvstationproject.ui.fragment.moments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds MomentsFragment's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class MomentsFragment_ViewBinding<T extends MomentsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the click listener from the same view it was attached to.
   */
  private View view2131320671;

  @UiThread
  public MomentsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.relativeTopView = Utils.findRequiredViewAsType(source, R.id.relative_top_view, "field 'relativeTopView'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the ivAdd field and the click listener, so the cast field and the
    // listener always refer to the same view; a missing id throws with the quoted description in
    // the message.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131320671 = view;
    // ButterKnife's debouncing listener drops any click that arrives before the re-enable posted
    // by the previous click has run on the main thread.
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
    // A second unbind() fails here, because this.target is set to null as the last step below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relativeTopView = null;
    target.tvTitle = null;
    target.ivAdd = null;

    view2131320671.setOnClickListener(null);
    view2131320671 = null;

    this.target = null;
  }
}
