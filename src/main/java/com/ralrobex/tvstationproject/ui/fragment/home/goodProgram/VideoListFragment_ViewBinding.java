/*
 * Binds VideoListFragment's annotated fields to views found under a given root and routes clicks
 * on the like, collect, comment, share and comment-prompt views to onViewClicked. The constructor
 * looks up each view by id, fails if a view is missing or of the wrong type, and keeps the five
 * clickable views so unbind can detach their listeners. unbind nulls every bound field of the
 * target, removes those listeners and clears target, so it can run only once; a second call
 * throws.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.goodProgram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;

/**
 * Generic over the fragment type, so a subclass of VideoListFragment is bound through the same
 * fields.
 */
public class VideoListFragment_ViewBinding<T extends VideoListFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held apart from the target's fields so their listeners can still be
   * removed after unbind has nulled those fields.
   */
  private View linearLikeView;

  private View linearCollectView;

  private View linearCommentView;

  private View linearShareView;

  private View tvToCommentView;

  @UiThread
  public VideoListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source or the view has another type; the description string
    // names the field in the error message.
    target.tvDianZanCount = Utils.findRequiredViewAsType(source, R.id.tv_dian_zan_count, "field 'tvDianZanCount'", TextView.class);
    // The view is found once and then cast, because the same object is both stored in the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.linear_like, "field 'linearLike' and method 'onViewClicked'");
    target.linearLike = Utils.castView(view, R.id.linear_like, "field 'linearLike'", LinearLayout.class);
    linearLikeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then hands the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShouCang = Utils.findRequiredViewAsType(source, R.id.tv_shou_cang, "field 'tvShouCang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_collect, "field 'linearCollect' and method 'onViewClicked'");
    target.linearCollect = Utils.castView(view, R.id.linear_collect, "field 'linearCollect'", LinearLayout.class);
    linearCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPingjiaCount = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_count, "field 'tvPingjiaCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_comment, "field 'linearComment' and method 'onViewClicked'");
    target.linearComment = Utils.castView(view, R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
    linearCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_share, "field 'linearShare' and method 'onViewClicked'");
    target.linearShare = Utils.castView(view, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
    linearShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_comment, "field 'tvToComment' and method 'onViewClicked'");
    target.tvToComment = Utils.castView(view, R.id.tv_to_comment, "field 'tvToComment'", TextView.class);
    tvToCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so repeated unbinding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDianZanCount = null;
    target.linearLike = null;
    target.tvShouCang = null;
    target.linearCollect = null;
    target.tvPingjiaCount = null;
    target.linearComment = null;
    target.tvShareCount = null;
    target.linearShare = null;
    target.linearBottom = null;
    target.recyclerView = null;
    target.tvToComment = null;
    target.ivLike = null;
    target.ivCollect = null;
    target.trlView = null;

    // Removing the listeners stops these views from keeping a reference to the fragment through
    // the anonymous listeners.
    linearLikeView.setOnClickListener(null);
    linearLikeView = null;
    linearCollectView.setOnClickListener(null);
    linearCollectView = null;
    linearCommentView.setOnClickListener(null);
    linearCommentView = null;
    linearShareView.setOnClickListener(null);
    linearShareView = null;
    tvToCommentView.setOnClickListener(null);
    tvToCommentView = null;

    // Clearing target is what makes the guard at the top reject a second unbind.
    this.target = null;
  }
}
