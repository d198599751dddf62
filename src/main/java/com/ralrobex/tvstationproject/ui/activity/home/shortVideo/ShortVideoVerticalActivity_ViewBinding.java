/*
 * Finds ShortVideoVerticalActivity's video view, user and title texts, like and collect images,
 * count texts, the linear_* rows and the parent layout under a root view, and stores each in the
 * activity. Clicks on iv_back and on the rows linear_dian_zan, linear_pingjia, linear_share and
 * linear_shou_cang all go, debounced, to onViewClicked(View), which is passed the clicked view to
 * tell them apart. unbind() nulls all eighteen fields, removes the five listeners and clears the
 * target; a second call throws.
 */
package com.ralrobex.tvstationproject.ui.activity.home.shortVideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.ralrobex.tvstationproject.R;

/**
 * Binds ShortVideoVerticalActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class ShortVideoVerticalActivity_ViewBinding<T extends ShortVideoVerticalActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields keeps one clickable view so unbind() can detach its listener; every
   * one of those views is also held in an activity field.
   */
  private View view2131328677;

  private View view2131334890;

  private View view2131300503;

  private View view2131296737;

  private View view2131301808;

  @UiThread
  public ShortVideoVerticalActivity_ViewBinding(T target) {
    // Searches from the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoVerticalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view type throws IllegalStateException naming the field, so a layout
    // mismatch fails at bind time rather than later.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131328677 = view;
    // The debouncer ignores clicks that arrive before its posted re-enable runs on the main
    // thread, so a fast double tap on any of these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvDianZanCount = Utils.findRequiredViewAsType(source, R.id.tv_dian_zan_count, "field 'tvDianZanCount'", TextView.class);
    // Like iv_back, each clickable row is found untyped, cast for its field and then given the
    // listener, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.linear_dian_zan, "field 'linearDianZan' and method 'onViewClicked'");
    target.linearDianZan = Utils.castView(view, R.id.linear_dian_zan, "field 'linearDianZan'", LinearLayout.class);
    view2131334890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The count texts and images get no listener here; only the linear_* rows and iv_back do.
    target.tvPingjiaCount = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_count, "field 'tvPingjiaCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_pingjia, "field 'linearPingjia' and method 'onViewClicked'");
    target.linearPingjia = Utils.castView(view, R.id.linear_pingjia, "field 'linearPingjia'", LinearLayout.class);
    view2131300503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_share, "field 'linearShare' and method 'onViewClicked'");
    target.linearShare = Utils.castView(view, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvShouCang = Utils.findRequiredViewAsType(source, R.id.tv_shou_cang, "field 'tvShouCang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_shou_cang, "field 'linearShouCang' and method 'onViewClicked'");
    target.linearShouCang = Utils.castView(view, R.id.linear_shou_cang, "field 'linearShouCang'", LinearLayout.class);
    view2131301808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.relativeParent = Utils.findRequiredViewAsType(source, R.id.relative_parent, "field 'relativeParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here; without the guard it would hit the nulled click fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means any later access to them in the activity sees null rather than a
    // detached view.
    target.videoView = null;
    target.ivBack = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvVideoTitle = null;
    target.ivLike = null;
    target.tvDianZanCount = null;
    target.linearDianZan = null;
    target.tvPingjiaCount = null;
    target.linearPingjia = null;
    target.tvShareCount = null;
    target.linearShare = null;
    target.ivCollect = null;
    target.tvShouCang = null;
    target.linearShouCang = null;
    target.linearBottom = null;
    target.tvTime = null;
    target.relativeParent = null;

    // Listeners go before the handles are dropped, because after that nothing here can reach the
    // views to detach them.
    view2131328677.setOnClickListener(null);
    view2131328677 = null;
    view2131334890.setOnClickListener(null);
    view2131334890 = null;
    view2131300503.setOnClickListener(null);
    view2131300503 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131301808.setOnClickListener(null);
    view2131301808 = null;

    // Clearing the target is what makes the guard above trip on a repeat call.
    this.target = null;
  }
}
