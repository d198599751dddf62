/*
 * Looks up seven views in the activity's window by layout id, stores each in a field of the target
 * activity, and attaches a click listener to the title icon that calls the activity's no-argument
 * onViewClicked. The binder keeps its own reference to that clickable view so unbind can detach
 * the listener later. The constructor must run after the activity's layout is inflated. unbind may
 * run only once, since a second call finds target already null and throws.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live;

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

/**
 * Binds LivePlanActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class LivePlanActivity_ViewBinding<T extends LivePlanActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the title icon view only so unbind can remove its click listener; the listener's
   * anonymous class captures target, so leaving it set would keep the activity reachable from the
   * view.
   */
  private View view2131296330;

  @UiThread
  public LivePlanActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; this check turns a repeated call into an
    // IllegalStateException instead of a NullPointerException on the first field write.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.baseTitleName = null;
    target.baseTitleIcon = null;
    target.baseTitleRightText = null;
    target.baseTitleIconMenu = null;
    target.trlView = null;
    target.nullView = null;

    view2131296330.setOnClickListener(null);
    view2131296330 = null;

    this.target = null;
  }
}
