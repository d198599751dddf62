/*
 * Fills AttractionsFragment's annotated view fields from the inflated layout and wires the title
 * back icon to onViewClicked through a debouncing click listener. unbind reverses this: it nulls
 * each field, detaches the click listener and drops the target, so a second unbind call throws.
 */
package com.ralrobex.shaHeTravel.fragment;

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

public class AttractionsFragment_ViewBinding<T extends AttractionsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the back icon.
   */
  private View view;

  @UiThread
  public AttractionsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.textBar = Utils.findRequiredViewAsType(source, R.id.text_bar, "field 'textBar'", TextView.class);
    // The back icon is looked up once and used both for the field and for the click handler, so
    // the description names both.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    // The debouncing listener ignores rapid repeated taps, so finish is not called several times
    // in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; calling it twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.trlView = null;
    target.nullView = null;
    target.textBar = null;
    target.baseTitleIcon = null;
    target.baseTitleName = null;
    target.baseTitleIconMenu = null;
    target.baseTitleRightText = null;

    view.setOnClickListener(null);
    view = null;

    // Clearing the target last marks the binding as released for the check above.
    this.target = null;
  }
}
