/*
 * Fills LikeSpecialFragment's grid, refresh layout and NullView fields from the root view, without
 * click handling. unbind() nulls all three fields and may run only once.
 */
package com.ralrobex.tvstationproject.ui.fragment.person.myCollect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.view.NullView;

/**
 * Binds LikeSpecialFragment's views; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class LikeSpecialFragment_ViewBinding<T extends LikeSpecialFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LikeSpecialFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException quoting its field if the id is absent from
    // source or bound to a different view type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.trlView = null;
    target.nullView = null;

    // Set to null last, which makes a later unbind() throw at the check above.
    this.target = null;
  }
}
