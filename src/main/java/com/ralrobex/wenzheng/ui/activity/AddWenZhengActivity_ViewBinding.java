/*
 * Wires AddWenZhengActivity's views. The constructor finds each required view under source, stores
 * it in the activity's field and, for eight clickable views, attaches a listener that forwards the
 * clicked view to onViewClicked(View). All eight share that one method, which must tell them apart
 * by the view's id. unbind reverses the work: it nulls the twelve activity fields, detaches the
 * eight listeners and finally clears target, so a second call throws IllegalStateException.
 * Binding must happen after the content view is set, or the lookups fail.
 */
package com.ralrobex.wenzheng.ui.activity;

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
 * Binds AddWenZhengActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class AddWenZhengActivity_ViewBinding<T extends AddWenZhengActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Each private View field holds one of the clickable views, kept so unbind can remove its
   * listener.
   */
  private View view2131296333;

  private View view2131338940;

  private View view2131302139;

  private View view2131314895;

  private View view2131297753;

  private View view2131317276;

  private View view2131296330;

  private View view2131318946;

  @UiThread
  public AddWenZhengActivity_ViewBinding(T target) {
    // Looks up views under the window's decor view, so the activity's content view must already be
    // set, or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWenZhengActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each description string names the field and method the view serves; ButterKnife puts it into
    // the exception message when the id is absent or the view has another type.
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_title_right_text, "field 'baseTitleRightText' and method 'onViewClicked'");
    target.baseTitleRightText = Utils.castView(view, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    view2131296333 = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread has handled it, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the single onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.etSqTitle = Utils.findRequiredViewAsType(source, R.id.et_sq_title, "field 'etSqTitle'", EditText.class);
    target.etSqContent = Utils.findRequiredViewAsType(source, R.id.et_sq_content, "field 'etSqContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_sq_department, "field 'textSqDepartment' and method 'onViewClicked'");
    target.textSqDepartment = Utils.castView(view, R.id.text_sq_department, "field 'textSqDepartment'", TextView.class);
    view2131338940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    view2131302139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.luck.picture.lib.R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, com.luck.picture.lib.R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view2131314895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_location, "field 'textLocation' and method 'onViewClicked'");
    target.textLocation = Utils.castView(view, R.id.text_location, "field 'textLocation'", TextView.class);
    view2131297753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lu_yin, "field 'ivLuYin' and method 'onViewClicked'");
    target.ivLuYin = Utils.castView(view, R.id.iv_lu_yin, "field 'ivLuYin'", ImageView.class);
    view2131317276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textSqType = Utils.findRequiredViewAsType(source, R.id.text_sq_type, "field 'textSqType'", TextView.class);
    // The binding assigns no activity field for base_title_icon or linear_choose_sq_type; only the
    // private fields here refer to them.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "method 'onViewClicked'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_choose_sq_type, "method 'onViewClicked'");
    view2131318946 = view;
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
    // target is nulled at the end of unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set; the activity must not use these views afterwards.
    target.baseTitleName = null;
    target.baseTitleRightText = null;
    target.etSqTitle = null;
    target.etSqContent = null;
    target.textSqDepartment = null;
    target.gridView = null;
    target.ivVideo = null;
    target.ivPhoto = null;
    target.ivLocation = null;
    target.textLocation = null;
    target.ivLuYin = null;
    target.textSqType = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to target.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131338940.setOnClickListener(null);
    view2131338940 = null;
    view2131302139.setOnClickListener(null);
    view2131302139 = null;
    view2131314895.setOnClickListener(null);
    view2131314895 = null;
    view2131297753.setOnClickListener(null);
    view2131297753 = null;
    view2131317276.setOnClickListener(null);
    view2131317276 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131318946.setOnClickListener(null);
    view2131318946 = null;

    // Cleared last, so the null check above only fires after a finished unbind.
    this.target = null;
  }
}
