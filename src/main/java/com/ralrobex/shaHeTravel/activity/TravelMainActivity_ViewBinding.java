/*
 * ButterKnife view binding for `TravelMainActivity`. The constructor looks up `bnv_view` in the
 * source view and assigns it to the target's `bnvView`. `unbind` clears that field and the target
 * reference.
 */
package com.ralrobex.shaHeTravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

public class TravelMainActivity_ViewBinding<T extends TravelMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TravelMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a `BottomNavigationView`.
    target.bnvView = Utils.findRequiredViewAsType(source, R.id.bnv_view, "field 'bnvView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` call fails here, because the first one set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bnvView = null;

    this.target = null;
  }
}
