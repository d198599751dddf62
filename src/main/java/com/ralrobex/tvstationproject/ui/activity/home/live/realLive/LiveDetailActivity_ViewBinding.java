/*
 * Binds seventeen views of the activity into its fields and wires five of them, ivBack,
 * linearShare, linearLianMai, linearPingjia and linearDianZan, to onViewClicked(View), which
 * receives the tapped view. Each wired view is stored twice, once in the activity and once in the
 * binder. unbind nulls the activity's copy first and then needs the binder's copy to detach the
 * listener. The binder is used once: construct it after the layout is inflated and call unbind a
 * single time.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live.realLive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.ralrobex.tvstationproject.R;

/**
 * Binds LiveDetailActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class LiveDetailActivity_ViewBinding<T extends LiveDetailActivity> implements Unbinder {
  protected T target;

  private View view2131328677;

  private View view2131296737;

  private View view2131340553;

  private View view2131300503;

  private View view2131334890;

  @UiThread
  public LiveDetailActivity_ViewBinding(T target) {
    // The decor view covers the whole window, so lookups succeed only once the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // videoView is resolved first; if its id is missing, IllegalStateException stops binding
    // before any listener is attached, leaving no listener to clean up.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131328677 = view;
    // DebouncingOnClickListener hands the click to doClick only outside its short lockout after a
    // previous click, so a double tap does not produce duplicate onViewClicked calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    target.tvPingjiaCount = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_count, "field 'tvPingjiaCount'", TextView.class);
    target.tvDianZanCount = Utils.findRequiredViewAsType(source, R.id.tv_dian_zan_count, "field 'tvDianZanCount'", TextView.class);
    // ivCollect, ivLike and the count text views get no listener here; only the five linear or
    // back views forward taps.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_share, "field 'linearShare' and method 'onViewClicked'");
    target.linearShare = Utils.castView(view, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_lian_mai, "field 'linearLianMai' and method 'onViewClicked'");
    target.linearLianMai = Utils.castView(view, R.id.linear_lian_mai, "field 'linearLianMai'", LinearLayout.class);
    view2131340553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_pingjia, "field 'linearPingjia' and method 'onViewClicked'");
    target.linearPingjia = Utils.castView(view, R.id.linear_pingjia, "field 'linearPingjia'", LinearLayout.class);
    view2131300503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLianMai = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai, "field 'tvLianMai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_dian_zan, "field 'linearDianZan' and method 'onViewClicked'");
    target.linearDianZan = Utils.castView(view, R.id.linear_dian_zan, "field 'linearDianZan'", LinearLayout.class);
    view2131334890 = view;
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
    // Guards against a second unbind, where target is already null and the listener fields below
    // were nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.ivBack = null;
    target.ivUserIcon = null;
    target.tvVideoTitle = null;
    target.tvShareCount = null;
    target.tvPingjiaCount = null;
    target.tvDianZanCount = null;
    target.ivCollect = null;
    target.linearShare = null;
    target.ivLike = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.linearBottom = null;
    target.linearLianMai = null;
    target.linearPingjia = null;
    target.tvLianMai = null;
    target.linearDianZan = null;

    // Each setOnClickListener(null) drops the view's link to the listener and, through it, to
    // target; nulling the field then drops the binder's link to the view.
    view2131328677.setOnClickListener(null);
    view2131328677 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131340553.setOnClickListener(null);
    view2131340553 = null;
    view2131300503.setOnClickListener(null);
    view2131300503 = null;
    view2131334890.setOnClickListener(null);
    view2131334890 = null;

    // Done last, after all listener views are released, so the null check at the top can tell a
    // finished unbind from a fresh one.
    this.target = null;
  }
}
