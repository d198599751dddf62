/*
 * Binds CommentBlackWindow to its layout using the same ids and field names as
 * CommentBlackFragment's binding. Eight views go onto the window's fields, and the close icon, the
 * top bar and the comment text also send clicks to its onViewClicked(View). The three clickable
 * views are held privately for unbind, which nulls the window's fields, removes those listeners
 * and refuses a second call.
 */
package com.ralrobex.tvstationproject.ui.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;

/**
 * Binds CommentBlackWindow's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class CommentBlackWindow_ViewBinding<T extends CommentBlackWindow> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach this view's listener; the next two fields serve the top bar and
   * the comment text the same way.
   */
  private View view2131315987;

  private View view2131352768;

  private View view2131336115;

  @UiThread
  public CommentBlackWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131315987 = view;
    // Butter Knife's debouncing listener ignores clicks that arrive in quick succession, which
    // guards onViewClicked against rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_top, "field 'linearTop' and method 'onViewClicked'");
    target.linearTop = Utils.castView(view, R.id.linear_top, "field 'linearTop'", LinearLayout.class);
    view2131352768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ListView must sit under the recycler_view id; findRequiredViewAsType throws when that id
    // is missing or holds another view type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mListView'", ListView.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view2131336115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSendComment = Utils.findRequiredViewAsType(source, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.tvCommentCount = null;
    target.linearTop = null;
    target.mListView = null;
    target.linearBottom = null;
    target.tvComment = null;
    target.tvSendComment = null;
    target.trlView = null;

    // Clearing each listener ends its hold on target, which the anonymous listener captured.
    view2131315987.setOnClickListener(null);
    view2131315987 = null;
    view2131352768.setOnClickListener(null);
    view2131352768 = null;
    view2131336115.setOnClickListener(null);
    view2131336115 = null;

    this.target = null;
  }
}
