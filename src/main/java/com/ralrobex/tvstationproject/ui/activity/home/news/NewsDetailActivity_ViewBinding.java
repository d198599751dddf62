/*
 * Connects NewsDetailActivity's @BindView fields and @OnClick methods to the views under a given
 * root. The constructor looks up each view by id, casts it to the field's type and stores it in
 * the target. For the six clickable views it also installs a click listener that calls back into
 * the activity. Those six views are kept in fields so that unbind, after nulling every bound field
 * in the target, can detach their listeners.
 */
package com.ralrobex.tvstationproject.ui.activity.home.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.ralrobex.tvstationproject.R;

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> implements Unbinder {
  /**
   * Held until unbind; a null value here is how a second unbind call is detected.
   */
  protected T target;

  private View viewLinearComment;

  private View viewLinearCollect;

  private View viewLinearShare;

  private View viewBaseTitleIcon;

  private View viewBaseTitleIconMenu;

  private View viewLinearLike;

  /**
   * Must run on the main thread. Each findRequired call throws if the id is missing from the
   * layout or has the wrong type, and the message names the field, so a layout that drops one of
   * these ids fails here at bind time.
   */
  @UiThread
  public NewsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    target.tvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tvLookCount'", TextView.class);
    target.linearLookCount = Utils.findRequiredViewAsType(source, R.id.linear_look_count, "field 'linearLookCount'", LinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_comment, "field 'linearComment' and method 'onViewClicked'");
    target.linearComment = Utils.castView(view, R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
    viewLinearComment = view;
    // Clicks go through DebouncingOnClickListener, which drops a repeat click arriving before it
    // re-enables itself, then passes the clicked view to onViewClicked(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvShouCang = Utils.findRequiredViewAsType(source, R.id.tv_shou_cang, "field 'tvShouCang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_collect, "field 'linearCollect' and method 'onViewClicked'");
    target.linearCollect = Utils.castView(view, R.id.linear_collect, "field 'linearCollect'", LinearLayout.class);
    viewLinearCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_share, "field 'linearShare' and method 'onViewClicked'");
    target.linearShare = Utils.castView(view, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
    viewLinearShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.main_web, "field 'webView'", WebView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    viewBaseTitleIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The menu icon carries two @OnClick bindings, so one click runs both: first
    // onViewClicked(View), which clears the web cache, then the no-argument onViewClicked.
    view = Utils.findRequiredView(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu', method 'onViewClicked', and method 'onViewClicked'");
    target.baseTitleIconMenu = Utils.castView(view, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    viewBaseTitleIconMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvDianZanCount = Utils.findRequiredViewAsType(source, R.id.tv_dian_zan_count, "field 'tvDianZanCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_like, "field 'linearLike' and method 'onViewClicked'");
    target.linearLike = Utils.castView(view, R.id.linear_like, "field 'linearLike'", LinearLayout.class);
    viewLinearLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flVideoView = Utils.findRequiredViewAsType(source, R.id.fl_video_view, "field 'flVideoView'", FrameLayout.class);
    target.linearWebView = Utils.findRequiredViewAsType(source, R.id.linear_web_view, "field 'linearWebView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.baseTitleName = null;
    target.baseTitleRightText = null;
    target.tvLookCount = null;
    target.linearLookCount = null;
    target.tvCommentCount = null;
    target.linearComment = null;
    target.ivCollect = null;
    target.tvShouCang = null;
    target.linearCollect = null;
    target.tvShareCount = null;
    target.linearShare = null;
    target.linearBottom = null;
    // Clearing webView here makes the activity's null checks on it skip the WebView calls.
    target.webView = null;
    target.relative = null;
    target.baseTitleIcon = null;
    target.baseTitleIconMenu = null;
    target.ivLike = null;
    target.tvDianZanCount = null;
    target.linearLike = null;
    target.flVideoView = null;
    target.linearWebView = null;

    viewLinearComment.setOnClickListener(null);
    viewLinearComment = null;
    viewLinearCollect.setOnClickListener(null);
    viewLinearCollect = null;
    viewLinearShare.setOnClickListener(null);
    viewLinearShare = null;
    viewBaseTitleIcon.setOnClickListener(null);
    viewBaseTitleIcon = null;
    viewBaseTitleIconMenu.setOnClickListener(null);
    viewBaseTitleIconMenu = null;
    viewLinearLike.setOnClickListener(null);
    viewLinearLike = null;

    this.target = null;
  }
}
