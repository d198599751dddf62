/*
 * Wires the comment screen's views into a CommentFragment and undoes that wiring later. The
 * constructor looks up each required view in the inflated layout and stores it in the fragment's
 * fields. It also attaches click listeners that all forward to the same onViewClicked(View)
 * handler. unbind clears those fields and listeners; it must run at most once, because a second
 * call finds target already null and throws.
 */
package com.ralrobex.tvstationproject.ui.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;

public class CommentFragment_ViewBinding<T extends CommentFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, so a null target also means the
   * binding is already released.
   */
  protected T target;

  /**
   * Kept apart from the fragment's own field so unbind can still detach this view's listener after
   * it has cleared target.linearLike.
   */
  private View linearLikeView;

  private View linearCollectView;

  private View linearCommentView;

  private View linearShareView;

  private View tvToInputView;

  /**
   * Each required lookup throws with a message naming the field if the id is absent from source. A
   * layout missing any of these views therefore fails at binding time rather than leaving a null
   * field.
   */
  @UiThread
  public CommentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDianZanCount = Utils.findRequiredViewAsType(source, R.id.tv_dian_zan_count, "field 'tvDianZanCount'", TextView.class);
    target.tvPingjiaCount = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_count, "field 'tvPingjiaCount'", TextView.class);
    target.tvShouCang = Utils.findRequiredViewAsType(source, R.id.tv_shou_cang, "field 'tvShouCang'", TextView.class);
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    target.textBottom = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'textBottom'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mListView'", ListView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // in a private reference for later listener removal.
    view = Utils.findRequiredView(source, R.id.linear_like, "field 'linearLike' and method 'onViewClicked'");
    target.linearLike = Utils.castView(view, R.id.linear_like, "field 'linearLike'", LinearLayout.class);
    linearLikeView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread's next pass,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this handler and pass the clicked view, so the fragment
        // must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_collect, "field 'linearCollect' and method 'onViewClicked'");
    target.linearCollect = Utils.castView(view, R.id.linear_collect, "field 'linearCollect'", LinearLayout.class);
    linearCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_comment, "field 'linearComment' and method 'onViewClicked'");
    target.linearComment = Utils.castView(view, R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
    linearCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_share, "field 'linearShare' and method 'onViewClicked'");
    target.linearShare = Utils.castView(view, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
    linearShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeCollect = Utils.findRequiredViewAsType(source, R.id.relative_collect, "field 'relativeCollect'", RelativeLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    // The input prompt has no fragment field, only a click binding, so tvToInputView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.tv_to_input, "method 'onViewClicked'");
    tvToInputView = view;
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
    // Guards against a second unbind: target is nulled at the end, so a repeated call fails here
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDianZanCount = null;
    target.tvPingjiaCount = null;
    target.tvShouCang = null;
    target.tvShareCount = null;
    target.linearBottom = null;
    target.textBottom = null;
    target.mListView = null;
    target.trlView = null;
    target.linearLike = null;
    target.linearCollect = null;
    target.linearComment = null;
    target.linearShare = null;
    target.relativeCollect = null;
    target.ivLike = null;
    target.ivCollect = null;

    // Listeners are removed before the references are dropped so the views stop keeping the
    // fragment reachable through the anonymous listeners, which capture target.
    linearLikeView.setOnClickListener(null);
    linearLikeView = null;
    linearCollectView.setOnClickListener(null);
    linearCollectView = null;
    linearCommentView.setOnClickListener(null);
    linearCommentView = null;
    linearShareView.setOnClickListener(null);
    linearShareView = null;
    tvToInputView.setOnClickListener(null);
    tvToInputView = null;

    this.target = null;
  }
}
