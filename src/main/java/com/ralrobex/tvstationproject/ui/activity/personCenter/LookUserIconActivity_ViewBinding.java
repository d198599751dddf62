/*
 * Binds LookUserIconActivity's back icon, update label and user-icon image, and sends taps on the
 * first two to onViewClicked(View). Both clickable views are also kept in private fields, because
 * unbind needs them to remove the listeners after it has cleared the activity's own fields.
 * ivUserIcon is bound only as a field and gets no listener.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds LookUserIconActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class LookUserIconActivity_ViewBinding<T extends LookUserIconActivity> implements Unbinder {
  protected T target;

  private View view2131328677;

  private View view2131301349;

  @UiThread
  public LookUserIconActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookUserIconActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description mentions both the field and the method because one lookup serves both, so a
    // missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131328677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view2131301349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the listeners; the order does not matter because each lookup is independent, but
    // every id listed here must exist in the layout.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvUpdate = null;
    target.ivUserIcon = null;

    view2131328677.setOnClickListener(null);
    view2131328677 = null;
    view2131301349.setOnClickListener(null);
    view2131301349 = null;

    this.target = null;
  }
}
