/*
 * Finds TikTokActivity's iv_back image, user and title texts, count texts, time text, collect and
 * like images and a RecyclerView under a root view, and stores them in the activity. A debounced
 * click on iv_back calls both onViewClicked() and onViewClicked(View). The four linear_* rows only
 * call onViewClicked(View) and are not kept as fields. unbind() nulls the ten fields, removes the
 * five listeners and may run only once.
 */
package com.ralrobex.tvstationproject.ui.activity.home.shortVideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds TikTokActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class TikTokActivity_ViewBinding<T extends TikTokActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields hold the clicked views; only the first is also stored in the activity, so
   * the rows are reachable only here until unbind().
   */
  private View view2131328677;

  private View view2131301808;

  private View view2131334890;

  private View view2131300503;

  private View view2131296737;

  @UiThread
  public TikTokActivity_ViewBinding(T target) {
    // Uses the decor view as root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TikTokActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both handler methods bound to iv_back, so a missing view reports all three
    // uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack', method 'onViewClicked', and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131328677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run in this order on one click: the no-argument one first, then the one
        // that receives the view.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvDianZanCount = Utils.findRequiredViewAsType(source, R.id.tv_dian_zan_count, "field 'tvDianZanCount'", TextView.class);
    target.tvPingjiaCount = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_count, "field 'tvPingjiaCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Throws IllegalStateException if recycler_view_pager is missing or not a RecyclerView.
    target.recyclerViewPager = Utils.findRequiredViewAsType(source, R.id.recycler_view_pager, "field 'recyclerViewPager'", RecyclerView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    // These rows are bound for their clicks only, so the lookups stay untyped and no cast is
    // needed.
    view = Utils.findRequiredView(source, R.id.linear_shou_cang, "method 'onViewClicked'");
    view2131301808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows share onViewClicked(View), which is passed the clicked view to tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_dian_zan, "method 'onViewClicked'");
    view2131334890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_pingjia, "method 'onViewClicked'");
    view2131300503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_share, "method 'onViewClicked'");
    view2131296737 = view;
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
    // Rejects a repeated unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvVideoTitle = null;
    target.tvDianZanCount = null;
    target.tvPingjiaCount = null;
    target.tvTime = null;
    target.recyclerViewPager = null;
    target.ivCollect = null;
    target.ivLike = null;

    // The row views are reachable only through these fields, so their listeners must be removed
    // before the fields are nulled.
    view2131328677.setOnClickListener(null);
    view2131328677 = null;
    view2131301808.setOnClickListener(null);
    view2131301808 = null;
    view2131334890.setOnClickListener(null);
    view2131334890 = null;
    view2131300503.setOnClickListener(null);
    view2131300503 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;

    this.target = null;
  }
}
