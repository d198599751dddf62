/*
 * Attaches a VerificationPhoneActivity to its layout. Ten views are looked up and stored on the
 * activity, including the two phone sections it switches between. Four views (both send-code
 * texts, the commit text and the title icon) forward clicks to the activity's onViewClicked(View).
 * The title icon has no activity field and is kept here only to hold its listener. unbind() may
 * run once and clears both the fields and the listeners.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds VerificationPhoneActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class VerificationPhoneActivity_ViewBinding<T extends VerificationPhoneActivity> implements Unbinder {
  /**
   * unbind() sets this to null; a non-null value means the bindings are still live.
   */
  protected T target;

  /**
   * The four clickable views, in the order their listeners are set, held so unbind() can remove
   * those listeners.
   */
  private View view2131310444;

  private View view2131296787;

  private View view2131298352;

  private View view2131296330;

  @UiThread
  public VerificationPhoneActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationPhoneActivity_ViewBinding(final T target, View source) {
    // Both the old-phone and new-phone sections are bound here even though only one shows at a
    // time, so a layout missing either one fails at bind time.
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.linearOldPhone = Utils.findRequiredViewAsType(source, R.id.linear_old_phone, "field 'linearOldPhone'", LinearLayout.class);
    target.etOldPhone = Utils.findRequiredViewAsType(source, R.id.et_old_phone, "field 'etOldPhone'", EditText.class);
    target.etOldCode = Utils.findRequiredViewAsType(source, R.id.et_old_code, "field 'etOldCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_old_code, "field 'tvSendOldCode' and method 'onViewClicked'");
    target.tvSendOldCode = Utils.castView(view, R.id.tv_send_old_code, "field 'tvSendOldCode'", TextView.class);
    view2131310444 = view;
    // Debouncing drops extra taps that arrive before the listener re-enables, so a quick double
    // tap on a send button calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearNewPhone = Utils.findRequiredViewAsType(source, R.id.linear_new_phone, "field 'linearNewPhone'", LinearLayout.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etNewCode = Utils.findRequiredViewAsType(source, R.id.et_new_code, "field 'etNewCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_new_code, "field 'tvSendNewCode' and method 'onViewClicked'");
    target.tvSendNewCode = Utils.castView(view, R.id.tv_send_new_code, "field 'tvSendNewCode'", TextView.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131298352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title icon is bound for its click only, so its description names no field and no cast
    // follows.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "method 'onViewClicked'");
    view2131296330 = view;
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

    target.baseTitleName = null;
    target.linearOldPhone = null;
    target.etOldPhone = null;
    target.etOldCode = null;
    target.tvSendOldCode = null;
    target.linearNewPhone = null;
    target.etNewPhone = null;
    target.etNewCode = null;
    target.tvSendNewCode = null;
    target.tvCommit = null;

    // Listener removal comes after the fields are cleared. Each listener captures the target, so
    // removing them stops late clicks from reaching an activity whose view fields are null.
    view2131310444.setOnClickListener(null);
    view2131310444 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131298352.setOnClickListener(null);
    view2131298352 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;

    this.target = null;
  }
}
