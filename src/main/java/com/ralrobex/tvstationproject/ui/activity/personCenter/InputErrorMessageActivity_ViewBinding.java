/*
 * Attaches InputErrorMessageActivity's title label, nickname edit field and save button to the
 * activity's fields, and forwards taps on the save button and the title icon to
 * onViewClicked(View). The save view is looked up once, cast into tvSave and kept in a private
 * field, so the field and the listener sit on the same instance. unbind nulls the activity's three
 * fields and detaches both listeners, so the activity keeps no view references from this binding
 * afterwards.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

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
 * Binds InputErrorMessageActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class InputErrorMessageActivity_ViewBinding<T extends InputErrorMessageActivity> implements Unbinder {
  protected T target;

  private View view2131327042;

  private View view2131296330;

  @UiThread
  public InputErrorMessageActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputErrorMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    // castView checks that the view already found is a TextView; if it is not, the description
    // string names the field in the error.
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131327042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // A null target marks an unbind that has already run, so a repeated call fails loudly instead
    // of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleName = null;
    target.etNickName = null;
    target.tvSave = null;

    view2131327042.setOnClickListener(null);
    view2131327042 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;

    this.target = null;
  }
}
