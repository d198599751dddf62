/*
 * Binds LiveVideoListActivity's view fields by finding each required view by id in the source view
 * and casting it to the field's type. It also wires the back and menu icons to
 * target.onViewClicked through debounced click listeners. The two clickable views are kept in
 * their own fields so unbind can remove their listeners. unbind clears every target field and
 * listener and then drops target, so a second call throws IllegalStateException.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live.realLive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.view.NullView;

public class LiveVideoListActivity_ViewBinding<T extends LiveVideoListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View baseTitleIconView;

  private View baseTitleIconMenuView;

  @UiThread
  public LiveVideoListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The id must exist in the layout; the description string names the field and method for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    baseTitleIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu' and method 'onViewClicked'");
    target.baseTitleIconMenu = Utils.castView(view, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    baseTitleIconMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleIcon = null;
    target.baseTitleName = null;
    target.baseTitleIconMenu = null;
    target.baseTitleRightText = null;
    target.recyclerView = null;
    target.trlView = null;
    target.nullView = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold a
    // callback into the activity.
    baseTitleIconView.setOnClickListener(null);
    baseTitleIconView = null;
    baseTitleIconMenuView.setOnClickListener(null);
    baseTitleIconMenuView = null;

    this.target = null;
  }
}
