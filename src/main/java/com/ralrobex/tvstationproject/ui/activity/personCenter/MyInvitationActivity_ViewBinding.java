/*
 * Binds MyInvitationActivity's invitation text field and attaches one debounced click listener
 * each to the share icon, the copy label and the back icon, all calling onViewClicked(View). Each
 * clickable view is kept in its own private field so unbind can remove exactly the listeners
 * installed here. Because all three clicks reach one method, the activity must branch on the
 * passed view's id.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds MyInvitationActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class MyInvitationActivity_ViewBinding<T extends MyInvitationActivity> implements Unbinder {
  protected T target;

  private View view2131317133;

  private View view2131360030;

  private View view2131328677;

  @UiThread
  public MyInvitationActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvitationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvMyInvitation = Utils.findRequiredViewAsType(source, R.id.tv_my_invitation, "field 'tvMyInvitation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view2131317133 = view;
    // The debouncing listener ignores taps that come before the UI thread has re-enabled clicks
    // after the previous one, so a quick double tap on share or copy reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view2131360030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131328677 = view;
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

    target.tvMyInvitation = null;

    // Listeners are removed before the references are dropped; nulling the field alone would leave
    // the view holding a callback that captures target.
    view2131317133.setOnClickListener(null);
    view2131317133 = null;
    view2131360030.setOnClickListener(null);
    view2131360030 = null;
    view2131328677.setOnClickListener(null);
    view2131328677 = null;

    this.target = null;
  }
}
