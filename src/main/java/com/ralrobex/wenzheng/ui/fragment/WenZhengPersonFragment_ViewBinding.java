/*
 * Connects WenZhengPersonFragment to its layout: the profile CircleImageView, the user-name
 * TextView and the RecyclerView go into the fragment's fields, and the action_my_wz view gets a
 * click listener that calls target.onViewClicked(). unbind() clears the fields, detaches that
 * listener and then clears target, so a second call throws.
 */
package com.ralrobex.wenzheng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds WenZhengPersonFragment's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class WenZhengPersonFragment_ViewBinding<T extends WenZhengPersonFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable view only so unbind() can remove its listener again.
   */
  private View view2131327445;

  @UiThread
  public WenZhengPersonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // This view is looked up only to attach the listener. The fragment gets no field for it, and
    // the lookup still throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.action_my_wz, "method 'onViewClicked'");
    view2131327445 = view;
    // The debouncing listener ignores clicks that come before the main thread runs its posted
    // reset, so a quick double tap calls onViewClicked() once.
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

    target.profileImage = null;
    target.textUserName = null;
    target.recyclerView = null;

    // Detaching the listener drops the anonymous class's hold on target, so the view cannot keep
    // the fragment alive.
    view2131327445.setOnClickListener(null);
    view2131327445 = null;

    this.target = null;
  }
}
