/*
 * Looks up the views ChooseDictActivity needs in a view tree and stores them in the activity's
 * fields. Taps on the title icon and on the title's right-hand text both go to the activity's
 * onViewClicked(View), which receives the tapped view and so can tell the two apart. unbind()
 * reverses this: it nulls the activity's fields, detaches both listeners and drops the activity,
 * after which a second call throws IllegalStateException.
 */
package com.ralrobex.tvstationproject.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds ChooseDictActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class ChooseDictActivity_ViewBinding<T extends ChooseDictActivity> implements Unbinder {
  /**
   * The bound activity; it is null once unbind() has run, and that null is the only record that
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Kept so unbind() can still reach the title icon to remove its listener after the activity's
   * own field for that view has been nulled.
   */
  private View view2131296330;

  private View view2131296333;

  @UiThread
  public ChooseDictActivity_ViewBinding(T target) {
    // Searches the window's decor view, so setContentView must already have run; a missing view or
    // one of the wrong class makes Utils throw IllegalStateException carrying the quoted
    // description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDictActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    view2131296330 = view;
    // DebouncingOnClickListener instances share one enabled flag: after a tap, further taps on any
    // such view are dropped until the main looper runs the re-enable the listener posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and need no saved reference.
    target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_title_right_text, "field 'baseTitleRightText' and method 'onViewClicked'");
    target.baseTitleRightText = Utils.castView(view, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleIcon = null;
    target.baseTitleIconMenu = null;
    target.baseTitleName = null;
    target.baseTitleRightText = null;
    target.gridView = null;

    // Listeners are removed through the saved references because the matching activity fields were
    // nulled just above.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;

    this.target = null;
  }
}
