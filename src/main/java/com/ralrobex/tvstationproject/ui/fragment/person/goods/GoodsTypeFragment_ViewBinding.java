/*
 * Binds GoodsTypeFragment's GridView and ListView fields from the root view, with no click
 * handling. Each lookup throws an IllegalStateException if its id is missing or the view has
 * another type. unbind() nulls both fields and works only once.
 */
package com.ralrobex.tvstationproject.ui.fragment.person.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds GoodsTypeFragment's views; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class GoodsTypeFragment_ViewBinding<T extends GoodsTypeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(): this.target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.listView = null;

    this.target = null;
  }
}
