/*
 * Binds the activity's videoView and iconClose and makes taps on iconClose call the activity's
 * no-argument onViewClicked, so the handler receives no view. unbind nulls both fields, detaches
 * the listener through the binder's own reference, and throws if called again.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live.realLive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.ralrobex.tvstationproject.R;

/**
 * Binds LiveRecordVideoDetailActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class LiveRecordVideoDetailActivity_ViewBinding<T extends LiveRecordVideoDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the iconClose listener after the activity's field is nulled.
   */
  private View view2131342329;

  @UiThread
  public LiveRecordVideoDetailActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRecordVideoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.icon_close, "field 'iconClose' and method 'onViewClicked'");
    target.iconClose = Utils.castView(view, R.id.icon_close, "field 'iconClose'", ImageView.class);
    view2131342329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, since only iconClose is wired to this handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.iconClose = null;

    view2131342329.setOnClickListener(null);
    view2131342329 = null;

    this.target = null;
  }
}
