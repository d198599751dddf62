/*
 * Binds seven views of ChooseSqBmActivity, among them the department list and the SideBar letter
 * index. Clicks on the title icon and on text_search_bm go to onViewClicked(View), which must
 * branch on the view id. The binding assigns no activity field for either clickable view, so it
 * keeps them itself to remove their listeners in unbind. unbind nulls the seven fields, detaches
 * both listeners and clears target; a second call throws IllegalStateException.
 */
package com.ralrobex.wenzheng.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.wenzheng.ui.view.SideBar;

/**
 * Binds ChooseSqBmActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class ChooseSqBmActivity_ViewBinding<T extends ChooseSqBmActivity> implements Unbinder {
  protected T target;

  private View view2131296330;

  private View view2131309058;

  @UiThread
  public ChooseSqBmActivity_ViewBinding(T target) {
    // Looks up views through the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSqBmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etInputKeyword = Utils.findRequiredViewAsType(source, R.id.et_input_keyword, "field 'etInputKeyword'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    // edit_keyword and et_input_keyword are two separate EditTexts, each bound to its own field,
    // and both ids must be present.
    target.editKeyword = Utils.findRequiredViewAsType(source, R.id.edit_keyword, "field 'editKeyword'", EditText.class);
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linearSearch'", LinearLayout.class);
    target.dialogText = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'dialogText'", TextView.class);
    // SideBar is the app's own view type; a different view under this id makes the cast fail with
    // an exception.
    target.sideBarView = Utils.findRequiredViewAsType(source, R.id.side_bar_view, "field 'sideBarView'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.base_title_icon, "method 'onViewClicked'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views pass the clicked view on, so onViewClicked tells them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search_bm, "method 'onViewClicked'");
    view2131309058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInputKeyword = null;
    target.recyclerView = null;
    target.baseTitleName = null;
    target.editKeyword = null;
    target.linearSearch = null;
    target.dialogText = null;
    target.sideBarView = null;

    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131309058.setOnClickListener(null);
    view2131309058 = null;

    // Cleared last; a later unbind then fails the null check above.
    this.target = null;
  }
}
