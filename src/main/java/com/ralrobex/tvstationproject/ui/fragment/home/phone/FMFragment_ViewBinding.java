/*
 * Connects an FM fragment's layout to its fields and click handling using Butter Knife. The
 * constructor looks up each view by id under a root view, stores it on the fragment, and sends
 * clicks from six views (two text tabs and the collect, comment, share and like rows) to the
 * fragment's single onViewClicked method. unbind reverses this by clearing the fragment's view
 * fields and those click listeners. Calls must come in the order constructor then unbind, and
 * unbind may run only once per binding.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.ralrobex.tvstationproject.ui.view.NullView;

/**
 * T lets the same binding serve FMFragment or any subclass, whose view fields and onViewClicked
 * are written and called directly through target.
 */
public class FMFragment_ViewBinding<T extends FMFragment> implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; unbind sets it to null, and that null is the
   * sign that the bindings are already cleared.
   */
  protected T target;

  /**
   * This and the five fields below keep the raw clickable views so unbind can still remove their
   * listeners after the fragment's own fields have been nulled.
   */
  private View textJingPinView;

  private View textJieMuView;

  private View linearCollectView;

  private View linearCommentView;

  private View linearShareView;

  private View linearLikeView;

  @UiThread
  public FMFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable for the six clickable views, each found first as a plain View and
    // only then cast and stored.
    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.ivFmIcon = Utils.findRequiredViewAsType(source, R.id.iv_fm_icon, "field 'ivFmIcon'", ImageView.class);
    target.tvFmBaseName = Utils.findRequiredViewAsType(source, R.id.tv_fm_base_name, "field 'tvFmBaseName'", TextView.class);
    target.tvFmName = Utils.findRequiredViewAsType(source, R.id.tv_fm_name, "field 'tvFmName'", TextView.class);
    target.tvFmType = Utils.findRequiredViewAsType(source, R.id.tv_fm_type, "field 'tvFmType'", TextView.class);
    target.ivFmType = Utils.findRequiredViewAsType(source, R.id.iv_fm_type, "field 'ivFmType'", ImageView.class);
    // Clickable views use a two-step lookup, findRequiredView then castView. This keeps the uncast
    // View for the listener and for the saved field, while the description also names
    // onViewClicked for error messages.
    view = Utils.findRequiredView(source, R.id.text_jing_pin, "field 'textJingPin' and method 'onViewClicked'");
    target.textJingPin = Utils.castView(view, R.id.text_jing_pin, "field 'textJingPin'", TextView.class);
    textJingPinView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Otherwise every click is forwarded with
    // the clicked view, so onViewClicked must tell the six sources apart, for example by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_jie_mu, "field 'textJieMu' and method 'onViewClicked'");
    target.textJieMu = Utils.castView(view, R.id.text_jie_mu, "field 'textJieMu'", TextView.class);
    textJieMuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views without click handling are only looked up, cast and assigned, so a
    // layout change that renames one of these ids fails at binding time, not at first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.relativeView = Utils.findRequiredViewAsType(source, R.id.relative_view, "field 'relativeView'", RelativeLayout.class);
    target.recyclerJmView = Utils.findRequiredViewAsType(source, R.id.recycler_jm_view, "field 'recyclerJmView'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.relativeJieMu = Utils.findRequiredViewAsType(source, R.id.relative_jie_mu, "field 'relativeJieMu'", RelativeLayout.class);
    target.ivLook = Utils.findRequiredViewAsType(source, R.id.iv_look, "field 'ivLook'", ImageView.class);
    target.tvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tvLookCount'", TextView.class);
    target.linearLook = Utils.findRequiredViewAsType(source, R.id.linear_look, "field 'linearLook'", LinearLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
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
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvDianZanCount = Utils.findRequiredViewAsType(source, R.id.tv_dian_zan_count, "field 'tvDianZanCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_like, "field 'linearLike' and method 'onViewClicked'");
    target.linearLike = Utils.castView(view, R.id.linear_like, "field 'linearLike'", LinearLayout.class);
    linearLikeView = view;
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
    // A second unbind, or one after an earlier failed clear, throws here instead of dereferencing
    // the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the fragment drop its references to the destroyed view tree.
    // Code in the fragment that runs after unbind will see these fields as null.
    target.videoView = null;
    target.imageView = null;
    target.ivFmIcon = null;
    target.tvFmBaseName = null;
    target.tvFmName = null;
    target.tvFmType = null;
    target.ivFmType = null;
    target.textJingPin = null;
    target.textJieMu = null;
    target.recyclerView = null;
    target.relativeView = null;
    target.recyclerJmView = null;
    target.nullView = null;
    target.relativeJieMu = null;
    target.ivLook = null;
    target.tvLookCount = null;
    target.linearLook = null;
    target.ivCollect = null;
    target.tvShouCang = null;
    target.linearCollect = null;
    target.tvPingjiaCount = null;
    target.linearComment = null;
    target.tvShareCount = null;
    target.linearShare = null;
    target.linearBottom = null;
    target.ivLike = null;
    target.tvDianZanCount = null;
    target.linearLike = null;

    // Listeners are removed through the saved views because the fragment's fields were just
    // cleared. Removing them also releases each anonymous listener, which holds a reference to
    // target.
    textJingPinView.setOnClickListener(null);
    textJingPinView = null;
    textJieMuView.setOnClickListener(null);
    textJieMuView = null;
    linearCollectView.setOnClickListener(null);
    linearCollectView = null;
    linearCommentView.setOnClickListener(null);
    linearCommentView = null;
    linearShareView.setOnClickListener(null);
    linearShareView = null;
    linearLikeView.setOnClickListener(null);
    linearLikeView = null;

    // Cleared last, so the null check at the top treats the binding as released only after all
    // fields and listeners have been reset.
    this.target = null;
  }
}
