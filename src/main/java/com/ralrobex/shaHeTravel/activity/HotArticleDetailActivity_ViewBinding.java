/*
 * Connects HotArticleDetailActivity's view fields to views found in a source view tree and routes
 * taps on five of them to onViewClicked. The constructor looks up each id and casts it to the
 * field's type. For the five clickable views, it also keeps the view in its own field so that
 * unbind can later detach the listener. unbind reverses everything: it sets every activity field
 * to null, removes the five listeners and drops the target, so it can run successfully only once.
 */
package com.ralrobex.shaHeTravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

/**
 * The type parameter lets the binding be typed to the activity or to a subclass of it.
 */
public class HotArticleDetailActivity_ViewBinding<T extends HotArticleDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null target marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Holds the title icon view so its click listener can be removed in unbind; the four fields
   * below do the same for the like, share, look-more and to-comment views.
   */
  private View view2131296330;

  private View view2131296713;

  private View view2131296737;

  private View view2131296720;

  private View view2131297128;

  @UiThread
  public HotArticleDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description string when the id is missing
    // from source, so every listed id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    view2131296330 = view;
    // The debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and need no stored reference.
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_like, "field 'linearLike' and method 'onViewClicked'");
    target.linearLike = Utils.castView(view, R.id.linear_like, "field 'linearLike'", LinearLayout.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_share, "field 'linearShare' and method 'onViewClicked'");
    target.linearShare = Utils.castView(view, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_look_more_comment, "field 'linearLookMoreComment' and method 'onViewClicked'");
    target.linearLookMoreComment = Utils.castView(view, R.id.linear_look_more_comment, "field 'linearLookMoreComment'", LinearLayout.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.linearWebView = Utils.findRequiredViewAsType(source, R.id.linear_web_view, "field 'linearWebView'", LinearLayout.class);
    target.flVideoView = Utils.findRequiredViewAsType(source, R.id.fl_video_view, "field 'flVideoView'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.linearComment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_to_comment, "field 'textToComment' and method 'onViewClicked'");
    target.textToComment = Utils.castView(view, R.id.text_to_comment, "field 'textToComment'", TextView.class);
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textCommentCount = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'textCommentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleIcon = null;
    target.baseTitleName = null;
    target.baseTitleIconMenu = null;
    target.baseTitleRightText = null;
    target.ivLike = null;
    target.tvLikeCount = null;
    target.linearLike = null;
    target.linearShare = null;
    target.linearBottom = null;
    target.linearLookMoreComment = null;
    target.recyclerViewComment = null;
    target.relative = null;
    target.linearWebView = null;
    target.flVideoView = null;
    target.webView = null;
    target.linearComment = null;
    target.textToComment = null;
    target.textCommentCount = null;

    // Detaching the listeners matters because each anonymous listener captures target, so a view
    // would otherwise keep the activity reachable after unbind.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;

    this.target = null;
  }
}
