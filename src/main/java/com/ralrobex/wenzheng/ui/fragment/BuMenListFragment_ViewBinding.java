/*
 * Connects a BuMenListFragment to its inflated layout: the constructor looks up the keyword
 * EditText, the RecyclerView and the TwinklingRefreshLayout under source and writes them into the
 * fragment's fields, then hooks the search view so a click runs target.onViewClicked(). unbind()
 * undoes each of those steps and works only once per binding.
 */
package com.ralrobex.wenzheng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;

/**
 * Binds BuMenListFragment's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class BuMenListFragment_ViewBinding<T extends BuMenListFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the search view only so unbind() can detach the listener from it again.
   */
  private View view2131361082;

  @UiThread
  public BuMenListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type, and the quoted string names the field in that message, so a layout mismatch fails at
    // bind time.
    target.etInputKeyword = Utils.findRequiredViewAsType(source, R.id.et_input_keyword, "field 'etInputKeyword'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131361082 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs the reset it
    // posts after the last one, so a fast double tap runs the search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind() fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInputKeyword = null;
    target.recyclerView = null;
    target.trlView = null;

    // Removing the listener releases the anonymous class's reference to target, so the view no
    // longer keeps the fragment reachable.
    view2131361082.setOnClickListener(null);
    view2131361082 = null;

    this.target = null;
  }
}
