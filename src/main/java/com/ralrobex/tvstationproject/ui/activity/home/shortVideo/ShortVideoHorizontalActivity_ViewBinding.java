/*
 * Finds ShortVideoHorizontalActivity's video view, iv_back image, user icon and name, time text
 * and parent layout under a root view, and routes debounced iv_back clicks to the no-argument
 * onViewClicked. unbind() nulls all six fields and the kept click view, and may be called only
 * once.
 */
package com.ralrobex.tvstationproject.ui.activity.home.shortVideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.ralrobex.tvstationproject.R;

/**
 * Binds ShortVideoHorizontalActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class ShortVideoHorizontalActivity_ViewBinding<T extends ShortVideoHorizontalActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the iv_back listener; it is the same object as target.ivBack.
   */
  private View view2131328677;

  @UiThread
  public ShortVideoHorizontalActivity_ViewBinding(T target) {
    // Uses the decor view as root, so call after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoHorizontalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if video_view is absent or is not this VideoView type.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    // Found untyped first because the same view becomes both a field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131328677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.relativeParent = Utils.findRequiredViewAsType(source, R.id.relative_parent, "field 'relativeParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.ivBack = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.relativeParent = null;

    // Clearing the listener stops the view from holding the activity through this binding.
    view2131328677.setOnClickListener(null);
    view2131328677 = null;

    this.target = null;
  }
}
