/*
 * Attaches an UpdatePasswordActivity to its layout. The title and the three password fields are
 * looked up and stored on the activity. The title icon and the save text have no activity fields;
 * they only forward clicks to onViewClicked(View). unbind() runs once, nulling those four fields
 * and removing both listeners.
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
 * Binds UpdatePasswordActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class UpdatePasswordActivity_ViewBinding<T extends UpdatePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The title icon and the save view are held only so unbind() can take their listeners off.
   */
  private View view2131296330;

  private View view2131327042;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(T target) {
    // Uses the decor view as the source, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    // findRequiredView throws, naming the method in its message, if the layout lacks this id, so a
    // missing button fails at bind time.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "method 'onViewClicked'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131327042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the view on so the activity can switch on its id between closing and saving.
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
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;

    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131327042.setOnClickListener(null);
    view2131327042 = null;

    this.target = null;
  }
}
