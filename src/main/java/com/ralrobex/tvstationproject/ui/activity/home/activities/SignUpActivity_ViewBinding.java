/*
 * Connects SignUpActivity to its layout. The constructor finds six views by id, casts them and
 * stores them on the activity. It also attaches click listeners to iv_person, tv_sign_up and
 * base_title_icon, and every one of them routes to onViewClicked(View). unbind() nulls the six
 * fields, detaches the three listeners and releases the activity, throwing if it is called a
 * second time.
 */
package com.ralrobex.tvstationproject.ui.activity.home.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds SignUpActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class SignUpActivity_ViewBinding<T extends SignUpActivity> implements Unbinder {
  protected T target;

  /**
   * Handle on iv_person kept only so unbind() can remove its listener. The other two view handles
   * below play the same role for their views.
   */
  private View view2131317453;

  private View view2131311850;

  private View view2131296330;

  @UiThread
  public SignUpActivity_ViewBinding(T target) {
    // Looks views up under the window's decor view, so the binding must be created after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.cardTop = Utils.findRequiredViewAsType(source, R.id.card_top, "field 'cardTop'", CardView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPersonContent = Utils.findRequiredViewAsType(source, R.id.et_person_content, "field 'etPersonContent'", EditText.class);
    // Fetches the view once as a plain View so it can serve both the field cast and the listener.
    // The cast throws if the layout gives a different widget type.
    view = Utils.findRequiredView(source, R.id.iv_person, "field 'ivPerson' and method 'onViewClicked'");
    target.ivPerson = Utils.castView(view, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    view2131317453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the three clicks reaches one handler with the view that was clicked, so the
        // activity must branch on that view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onViewClicked'");
    target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    view2131311850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // base_title_icon gets a listener but no field. That is why unbind() nulls no field for it and
    // only clears its listener.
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
    // The null target left by an earlier unbind makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleName = null;
    target.cardTop = null;
    target.etName = null;
    target.etPersonContent = null;
    target.ivPerson = null;
    target.tvSignUp = null;

    // Listeners are detached after the fields are nulled. This works because these private handles
    // still hold the views.
    view2131317453.setOnClickListener(null);
    view2131317453 = null;
    view2131311850.setOnClickListener(null);
    view2131311850 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;

    this.target = null;
  }
}
