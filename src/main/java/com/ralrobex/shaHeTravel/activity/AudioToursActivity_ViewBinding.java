/*
 * Connects AudioToursActivity's annotated fields and click method to views in its layout. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * target. It registers click listeners on base_title_icon, iv_clear_content and look_main, and
 * each of them forwards to onViewClicked, which chooses an action by view id. unbind clears every
 * field, detaches the three listeners and drops the target. This leaves the binding unusable, so a
 * second unbind call throws.
 */
package com.ralrobex.shaHeTravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

public class AudioToursActivity_ViewBinding<T extends AudioToursActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * These three views are held only so unbind can remove the click listeners set on them.
   */
  private View view2131296330;

  private View view2131296623;

  private View view2131296758;

  @UiThread
  public AudioToursActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Unlike the detail screen's binding, base_title_icon here is both a stored field and a click
    // target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    view2131296330 = view;
    // Each listener filters rapid repeated clicks before handing the clicked view to the
    // activity's single dispatch method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    // The clear icon is stored too, because the activity toggles its visibility as the search text
    // changes.
    view = Utils.findRequiredView(source, R.id.iv_clear_content, "field 'ivClearContent' and method 'onViewClicked'");
    target.ivClearContent = Utils.castView(view, R.id.iv_clear_content, "field 'ivClearContent'", ImageView.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These header views are plain fields with no click handling; the activity fills them in
    // initView.
    target.ivNewsBigIcon = Utils.findRequiredViewAsType(source, R.id.iv_news_big_icon, "field 'ivNewsBigIcon'", ImageView.class);
    target.textItemName = Utils.findRequiredViewAsType(source, R.id.text_item_name, "field 'textItemName'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    // look_main has no field in the activity, only the click method, so the view is kept here just
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.look_main, "method 'onViewClicked'");
    view2131296758 = view;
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
    // Guards against a second unbind after target has been set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleName = null;
    target.editContent = null;
    target.recyclerView = null;
    target.baseTitleIcon = null;
    target.baseTitleIconMenu = null;
    target.baseTitleRightText = null;
    target.ivClearContent = null;
    target.ivNewsBigIcon = null;
    target.textItemName = null;
    target.imageRight = null;

    // Each listener is removed before its reference is dropped, so clicks after unbinding no
    // longer reach the activity.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;

    this.target = null;
  }
}
