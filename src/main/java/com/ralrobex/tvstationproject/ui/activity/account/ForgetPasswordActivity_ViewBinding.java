/*
 * Finds BindPhone-style fields for ForgetPasswordActivity: title, phone, code, send-code button
 * and new password. It attaches debounced listeners to tv_send_code, base_title_icon and tv_save,
 * each forwarding the tapped view to onViewClicked. unbind nulls the five fields, detaches the
 * three listeners, and throws if called a second time.
 */
package com.ralrobex.tvstationproject.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds ForgetPasswordActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; tv_send_code is also stored on the activity as
   * tvSendCode.
   */
  private View view2131338548;

  private View view2131296330;

  private View view2131327042;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(T target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    // Found once, then cast for the field and reused as the click target.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2131338548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password box takes no clicks, so it gets only a field.
    target.etInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'etInputPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.base_title_icon, "method 'onViewClicked'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_save has no field on the activity; this private reference is the only handle unbind has
    // to it.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131327042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked gets the tapped view and dispatches on its id, so all three listeners
        // share one method.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleName = null;
    target.etInputPhone = null;
    target.etInputCode = null;
    target.tvSendCode = null;
    target.etInputPassword = null;

    // Detaching the listeners stops taps on these views from reaching an activity whose fields are
    // already null.
    view2131338548.setOnClickListener(null);
    view2131338548 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131327042.setOnClickListener(null);
    view2131327042 = null;

    this.target = null;
  }
}
