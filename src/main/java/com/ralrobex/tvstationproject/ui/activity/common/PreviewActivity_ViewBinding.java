/*
 * Finds PreviewActivity's image and video views in a view tree and stores them in the activity,
 * routing taps on the image to its no-argument onViewClicked(). The image view is also kept in a
 * private field so unbind() can detach that listener after nulling the activity's fields; a second
 * unbind() throws IllegalStateException.
 */
package com.ralrobex.tvstationproject.ui.activity.common;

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
 * Binds PreviewActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class PreviewActivity_ViewBinding<T extends PreviewActivity> implements Unbinder {
  protected T target;

  /**
   * The image view, kept so unbind() can remove its listener once the activity's ivImage field is
   * null.
   */
  private View view2131347592;

  @UiThread
  public PreviewActivity_ViewBinding(T target) {
    // Searches the window's decor view, so setContentView must already have run or the lookup
    // throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view2131347592 = view;
    // After a tap, DebouncingOnClickListener ignores further taps on any debounced view until the
    // main looper runs the re-enable it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The cast throws IllegalStateException if the view at that id is not the player library's
    // VideoView.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran; the repeat call fails here before touching
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.videoView = null;

    view2131347592.setOnClickListener(null);
    view2131347592 = null;

    this.target = null;
  }
}
