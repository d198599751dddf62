/*
 * Connects GoodProgramDetailActivity to its layout. The constructor stores the video view, the
 * back icon, the tab indicator and the pager on the activity. It makes iv_back call the activity's
 * no-argument onViewClicked(), which closes the screen. unbind() nulls those four fields, removes
 * the back listener and releases the activity, throwing if called twice.
 */
package com.ralrobex.tvstationproject.ui.activity.home.goodProgram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.ralrobex.tvstationproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds GoodProgramDetailActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class GoodProgramDetailActivity_ViewBinding<T extends GoodProgramDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps iv_back reachable after target.ivBack is nulled, so unbind() can still remove its
   * listener.
   */
  private View view2131328677;

  @UiThread
  public GoodProgramDetailActivity_ViewBinding(T target) {
    // Looks views up under the window's decor view, so this only works once the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodProgramDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    // One lookup serves both the ivBack field and the click listener. Any missing id here or below
    // throws during construction.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131328677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, because iv_back is the only click source bound for this
        // activity.
        target.onViewClicked();
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after target has been cleared fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.ivBack = null;
    target.magicIndicator = null;
    target.viewPager = null;

    view2131328677.setOnClickListener(null);
    view2131328677 = null;

    this.target = null;
  }
}
