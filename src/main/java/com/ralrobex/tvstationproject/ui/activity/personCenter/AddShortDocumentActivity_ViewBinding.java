/*
 * Finds AddShortDocumentActivity's title text, et_title and et_describe inputs and MyGridView
 * under a root view. Debounced clicks on base_title_icon and tv_save go to onViewClicked(View),
 * which is passed the clicked view to tell them apart. Neither clickable view is stored in the
 * activity; unbind() clears the four fields and both listeners, and may run only once.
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
import com.ralrobex.tvstationproject.ui.view.MyGridView;

/**
 * Binds AddShortDocumentActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class AddShortDocumentActivity_ViewBinding<T extends AddShortDocumentActivity> implements Unbinder {
  protected T target;

  private View view2131296330;

  private View view2131327042;

  @UiThread
  public AddShortDocumentActivity_ViewBinding(T target) {
    // Root is the decor view, so bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShortDocumentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    // Throws IllegalStateException if grid_view is missing or not a MyGridView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.base_title_icon, "method 'onViewClicked'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Untyped lookup, since tv_save is used only for its click.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131327042 = view;
    // Quick repeat taps are dropped by the debouncer until its posted re-enable runs.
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
    // Fails on a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleName = null;
    target.etTitle = null;
    target.etDescribe = null;
    target.gridView = null;

    // These handles are the only path to the two views, so listeners are removed before they are
    // nulled.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131327042.setOnClickListener(null);
    view2131327042 = null;

    this.target = null;
  }
}
