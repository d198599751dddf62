/*
 * Binds AddCommentsActivity's title text, post button and comment box, and connects the post
 * button and back icon to one click handler. The single-argument constructor searches the
 * activity's whole window. unbind() nulls the three fields, detaches both listeners and clears the
 * target, so it must not run twice.
 */
package com.ralrobex.shaHeTravel.activity;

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
 * Binds AddCommentsActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class AddCommentsActivity_ViewBinding<T extends AddCommentsActivity> implements Unbinder {
  /**
   * Nulled as the last step of unbind(); its null value is the "already cleared" signal.
   */
  protected T target;

  /**
   * Holds the base_title_right_text view only so unbind() can remove its click listener.
   */
  private View view2131296333;

  private View view2131296330;

  @UiThread
  public AddCommentsActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommentsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    // The post text is both a field and a click target, so one untyped lookup is cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.base_title_right_text, "field 'baseTitleRightText' and method 'onViewClicked'");
    target.baseTitleRightText = Utils.castView(view, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both targets call onViewClicked(p0), and the activity tells them apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // The back icon has no field in the activity, only a click method, so it is found but kept
    // only in view2131296330.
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
    // Throws on a second call, before the view fields (already null by then) would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleName = null;
    target.baseTitleRightText = null;
    target.etComment = null;

    // Detaching the listeners drops the anonymous classes' hold on target.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;

    this.target = null;
  }
}
