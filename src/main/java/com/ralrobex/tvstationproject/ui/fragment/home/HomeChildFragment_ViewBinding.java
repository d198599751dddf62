/*
 * Binds the home child screen's list, refresh layout and scroll-to-top button into a
 * HomeChildFragment and releases them on unbind. The button's click is forwarded to the fragment's
 * argument-less onViewClicked. unbind clears the three fields, detaches that listener, and throws
 * if run twice.
 */
package com.ralrobex.tvstationproject.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;

public class HomeChildFragment_ViewBinding<T extends HomeChildFragment> implements Unbinder {
  protected T target;

  private View fabToTopView;

  @UiThread
  public HomeChildFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.hotNewsRv = Utils.findRequiredViewAsType(source, R.id.hot_news_rv, "field 'hotNewsRv'", RecyclerView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_to_top, "field 'fabToTop' and method 'onViewClicked'");
    target.fabToTop = Utils.castView(view, R.id.fab_to_top, "field 'fabToTop'", FloatingActionButton.class);
    fabToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument because this binding has only one click target.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotNewsRv = null;
    target.trlView = null;
    target.fabToTop = null;

    // fabToTopView is kept separately because target.fabToTop was already cleared just above.
    fabToTopView.setOnClickListener(null);
    fabToTopView = null;

    this.target = null;
  }
}
