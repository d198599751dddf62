/*
 * Finds AddTaskActivity's title text, base_title_right_text, address and content inputs and
 * tv_task_time under a root view, and stores them in the activity. Debounced clicks on
 * base_title_right_text, base_title_icon and card_view_choose_time all go to onViewClicked(View),
 * which is passed the clicked view to tell them apart. unbind() clears the five fields and three
 * listeners, and may run only once.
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
 * Binds AddTaskActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class AddTaskActivity_ViewBinding<T extends AddTaskActivity> implements Unbinder {
  protected T target;

  private View view2131296333;

  private View view2131296330;

  private View view2131314304;

  @UiThread
  public AddTaskActivity_ViewBinding(T target) {
    // Uses the decor view as root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    // Found untyped, cast for its field and then given the listener, so one lookup serves both
    // uses; a non-TextView throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.base_title_right_text, "field 'baseTitleRightText' and method 'onViewClicked'");
    target.baseTitleRightText = Utils.castView(view, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInputAddress = Utils.findRequiredViewAsType(source, R.id.et_input_address, "field 'etInputAddress'", EditText.class);
    // tv_task_time is only a field; clicks go to card_view_choose_time, not to the text.
    target.tvTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_task_time, "field 'tvTaskTime'", TextView.class);
    target.etInputTaskContent = Utils.findRequiredViewAsType(source, R.id.et_input_task_content, "field 'etInputTaskContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.base_title_icon, "method 'onViewClicked'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only, so it is never cast or stored in the activity.
    view = Utils.findRequiredView(source, R.id.card_view_choose_time, "method 'onViewClicked'");
    view2131314304 = view;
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
    // Throws on a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleName = null;
    target.baseTitleRightText = null;
    target.etInputAddress = null;
    target.tvTaskTime = null;
    target.etInputTaskContent = null;

    // Listeners are detached first, while the handles still reach the views.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131314304.setOnClickListener(null);
    view2131314304 = null;

    // Nulling the target arms the guard above.
    this.target = null;
  }
}
