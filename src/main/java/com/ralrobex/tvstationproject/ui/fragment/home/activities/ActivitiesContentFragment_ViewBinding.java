/*
 * Binds the activity content screen's scroll-aware web view and its surrounding layout into an
 * ActivitiesContentFragment, with no click handlers. unbind clears both fields and throws if the
 * binding was already cleared.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.view.NestedScrollWebView;

public class ActivitiesContentFragment_ViewBinding<T extends ActivitiesContentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActivitiesContentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.main_web, "field 'webView'", NestedScrollWebView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: unbind sets it to null, so calling unbind again fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.relative = null;

    this.target = null;
  }
}
