/*
 * Connects the fields of NewsCheckDetailActivity to views found under a given root view. Clicks on
 * the back icon and the two review buttons are routed to the activity's onViewClicked. The
 * constructor fills every field and fails if a required id is missing or has the wrong type. It
 * keeps the three clickable views so that unbind can detach their listeners. unbind clears the
 * fields, the listeners and finally the target, so calling it a second time throws.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

public class NewsCheckDetailActivity_ViewBinding<T extends NewsCheckDetailActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * These three views are kept only so unbind can remove the listeners set on them.
   */
  private View baseTitleIconView;
  private View tvCheckErrorView;
  private View tvCheckOkView;

  @UiThread
  public NewsCheckDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the message names the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.main_web, "field 'webView'", WebView.class);
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    // Clickable views are first fetched as plain View and then cast. That way one reference fills
    // the field and also carries the click listener.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    baseTitleIconView = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // dispatched, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_error, "field 'tvCheckError' and method 'onViewClicked'");
    target.tvCheckError = Utils.castView(view, R.id.tv_check_error, "field 'tvCheckError'", TextView.class);
    tvCheckErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_ok, "field 'tvCheckOk' and method 'onViewClicked'");
    target.tvCheckOk = Utils.castView(view, R.id.tv_check_ok, "field 'tvCheckOk'", TextView.class);
    tvCheckOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearAction = Utils.findRequiredViewAsType(source, R.id.linear_action, "field 'linearAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.baseTitleName = null;
    target.relative = null;
    target.baseTitleIcon = null;
    target.baseTitleIconMenu = null;
    target.baseTitleRightText = null;
    target.tvCheckError = null;
    target.tvCheckOk = null;
    target.linearAction = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    baseTitleIconView.setOnClickListener(null);
    baseTitleIconView = null;
    tvCheckErrorView.setOnClickListener(null);
    tvCheckErrorView = null;
    tvCheckOkView.setOnClickListener(null);
    tvCheckOkView = null;

    this.target = null;
  }
}
