/*
 * Connects LoginFragment to the views of its layout. The constructor looks up two input fields and
 * two text views and stores them on the fragment. It also wires eight views to the fragment's
 * single onViewClicked(View), which has to tell them apart by the clicked view's id. Each clicked
 * view is kept in a private field so that unbind can remove its listener. unbind belongs after the
 * constructor, once the fragment's view goes away, and a second call throws.
 */
package com.ralrobex.tvstationproject.ui.fragment.account;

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
 * Binds LoginFragment's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the forget-password view so unbind can clear its listener; each view field below does
   * the same for its own view.
   */
  private View view2131342371;

  private View view2131305277;

  private View view2131315987;

  private View view2131340951;

  private View view2131354307;

  private View view2131360619;

  private View view2131306715;

  private View view2131326104;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // EditText; the quoted text names the field in that error.
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'etInputPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view2131342371 = view;
    // Butter Knife's debouncing listener ignores clicks that follow too quickly on an earlier one,
    // so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131305277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only get a click handler; the fragment has no field for them, so only
    // the private fields keep them.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131315987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'onViewClicked'");
    view2131340951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "method 'onViewClicked'");
    view2131354307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_delegate, "method 'onViewClicked'");
    view2131360619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_xian_yi, "method 'onViewClicked'");
    view2131306715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view2131326104 = view;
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
    // Stops a repeated unbind, when target and the view fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the destroyed view hierarchy be released while the
    // fragment itself lives on.
    target.etInputPhone = null;
    target.etInputPassword = null;
    target.tvForgetPassword = null;
    target.tvLogin = null;

    // Removing each listener drops its reference to target, which every anonymous listener
    // captured.
    view2131342371.setOnClickListener(null);
    view2131342371 = null;
    view2131305277.setOnClickListener(null);
    view2131305277 = null;
    view2131315987.setOnClickListener(null);
    view2131315987 = null;
    view2131340951.setOnClickListener(null);
    view2131340951 = null;
    view2131354307.setOnClickListener(null);
    view2131354307 = null;
    view2131360619.setOnClickListener(null);
    view2131360619 = null;
    view2131306715.setOnClickListener(null);
    view2131306715 = null;
    view2131326104.setOnClickListener(null);
    view2131326104 = null;

    this.target = null;
  }
}
