/*
 * Binds the fragment's annotated view fields and its click handler to views found under a root
 * view, and undoes that in unbind. The constructor looks up each required id, casts it to the
 * field's type and stores it on the target. For the three clickable ids it installs a debouncing
 * listener that forwards to onViewClicked. Those three views are also kept in this object so
 * unbind can remove their listeners after nulling the target's fields. unbind works once, and a
 * second call throws.
 */
package com.ralrobex.shaHeTravel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

public class AttractionsVrListFragment_ViewBinding<T extends AttractionsVrListFragment> implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131296330;

  private View view2131296623;

  private View view2131296758;

  @UiThread
  public AttractionsVrListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // This id is both a field and a click source, so the view is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    view2131296330 = view;
    // The debouncing listener suppresses repeated taps in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_content, "field 'ivClearContent' and method 'onViewClicked'");
    target.ivClearContent = Utils.castView(view, R.id.iv_clear_content, "field 'ivClearContent'", ImageView.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNewsBigIcon = Utils.findRequiredViewAsType(source, R.id.iv_news_big_icon, "field 'ivNewsBigIcon'", ImageView.class);
    target.textItemName = Utils.findRequiredViewAsType(source, R.id.text_item_name, "field 'textItemName'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.linearMain = Utils.findRequiredViewAsType(source, R.id.linear_main, "field 'linearMain'", LinearLayout.class);
    // look_main has only a click handler and no field, so it is neither cast nor assigned to the
    // target.
    view = Utils.findRequiredView(source, R.id.look_main, "method 'onViewClicked'");
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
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
    target.linearMain = null;

    // Removing the listeners drops their references to the target fragment.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;

    this.target = null;
  }
}
