/*
 * Finds AddMomentsActivity's title bar views, the two et_sq_* inputs, a MyGridView and the
 * location, photo and video views under a root view, and stores all eleven in the activity.
 * Debounced clicks on base_title_icon, base_title_right_text, text_location, iv_photo and iv_video
 * go to onViewClicked(View), which is passed the clicked view to tell them apart. The other six
 * fields get no listener here. unbind() nulls the fields, removes the five listeners and may run
 * only once.
 */
package com.ralrobex.tvstationproject.ui.activity.moments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.view.MyGridView;

/**
 * Binds AddMomentsActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class AddMomentsActivity_ViewBinding<T extends AddMomentsActivity> implements Unbinder {
  protected T target;

  /**
   * Five handles, one per clickable view, each the same object as its activity field, kept so
   * unbind() can detach the listener.
   */
  private View view2131296330;

  private View view2131296333;

  private View view2131297753;

  private View view2131314895;

  private View view2131302139;

  @UiThread
  public AddMomentsActivity_ViewBinding(T target) {
    // Takes the decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMomentsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found untyped, cast for the field, then given a listener; a missing view or a non-ImageView
    // throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    view2131296330 = view;
    // The debouncer drops clicks that come before its posted re-enable runs, so one fast double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    // base_title_icon_menu and iv_location are stored but get no click handler from this binding.
    target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_title_right_text, "field 'baseTitleRightText' and method 'onViewClicked'");
    target.baseTitleRightText = Utils.castView(view, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSqTitle = Utils.findRequiredViewAsType(source, R.id.et_sq_title, "field 'etSqTitle'", EditText.class);
    target.etSqContent = Utils.findRequiredViewAsType(source, R.id.et_sq_content, "field 'etSqContent'", EditText.class);
    // The grid must be the project's MyGridView or the type check throws.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.text_location, "field 'textLocation' and method 'onViewClicked'");
    target.textLocation = Utils.castView(view, R.id.text_location, "field 'textLocation'", TextView.class);
    view2131297753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view2131314895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    view2131302139 = view;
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
    // A repeat call throws here instead of dereferencing nulled handles.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleIcon = null;
    target.baseTitleName = null;
    target.baseTitleIconMenu = null;
    target.baseTitleRightText = null;
    target.etSqTitle = null;
    target.etSqContent = null;
    target.gridView = null;
    target.textLocation = null;
    target.ivLocation = null;
    target.ivPhoto = null;
    target.ivVideo = null;

    // Listeners are cleared while the handles still exist; afterwards no path here leads to the
    // views.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131297753.setOnClickListener(null);
    view2131297753 = null;
    view2131314895.setOnClickListener(null);
    view2131314895 = null;
    view2131302139.setOnClickListener(null);
    view2131302139 = null;

    // A null target marks this binding as spent.
    this.target = null;
  }
}
