/*
 * Fills VideoCommentFragment's list, refresh layout, comment text, bottom bar and empty-state view
 * from the inflated layout. Clicks on the comment text go to the fragment's onViewClicked(View).
 * unbind() reverses both the field writes and the click listener, and it throws if called a second
 * time.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.goodProgram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.view.NullView;

/**
 * Binds VideoCommentFragment's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class VideoCommentFragment_ViewBinding<T extends VideoCommentFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the comment view so unbind() can still detach its listener after the fragment's own
   * tvComment field has been nulled.
   */
  private View view2131336115;

  @UiThread
  public VideoCommentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ListView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    // The comment view is both a field and a click source, so it is found once as a plain View and
    // then cast. The cast throws if the layout holds anything other than a TextView at that id.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view2131336115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.trlView = null;
    target.tvComment = null;
    target.linearBottom = null;
    target.nullView = null;

    // Removing the listener drops the anonymous class, which holds the fragment through the
    // captured target, so the fragment is no longer reachable from the destroyed view.
    view2131336115.setOnClickListener(null);
    view2131336115 = null;

    this.target = null;
  }
}
