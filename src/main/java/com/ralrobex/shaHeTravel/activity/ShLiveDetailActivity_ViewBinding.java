/*
 * Connects ShLiveDetailActivity's player, tab strip, pager, bottom bar and like views to the
 * layout. It routes taps on the back icon, the comment prompt and the like area to the single
 * onViewClicked(View) handler. Views that are both a field and a click target are looked up once,
 * cast into the field, and kept in their own field so unbind can remove the listener. unbind()
 * clears all eight fields and the three listeners, and it throws on a second call.
 */
package com.ralrobex.shaHeTravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.ralrobex.tvstationproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds ShLiveDetailActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class ShLiveDetailActivity_ViewBinding<T extends ShLiveDetailActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which makes a repeated unbind throw.
   */
  protected T target;

  /**
   * Keeps the back icon for listener removal.
   */
  private View view2131328677;

  /**
   * Keeps the comment prompt for listener removal.
   */
  private View view2131319433;

  /**
   * Keeps the like area for listener removal.
   */
  private View view2131334890;

  @UiThread
  public ShLiveDetailActivity_ViewBinding(T target) {
    // Lookups start at the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShLiveDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    // The label describes both uses, so a missing view names the field and the method in the
    // error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // The cast throws if the view under R.id.iv_back is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131328677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so the handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    // The comment prompt is both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_to_comment, "field 'tvToComment' and method 'onViewClicked'");
    target.tvToComment = Utils.castView(view, R.id.tv_to_comment, "field 'tvToComment'", TextView.class);
    view2131319433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The like area is both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.linear_dian_zan, "field 'linearDianZan' and method 'onViewClicked'");
    target.linearDianZan = Utils.castView(view, R.id.linear_dian_zan, "field 'linearDianZan'", LinearLayout.class);
    view2131334890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only displays the count, so it gets no listener.
    target.tvDianZanCount = Utils.findRequiredViewAsType(source, R.id.tv_dian_zan_count, "field 'tvDianZanCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.ivBack = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.linearBottom = null;
    target.tvToComment = null;
    target.linearDianZan = null;
    target.tvDianZanCount = null;

    // Removing the three listeners drops their references to the activity.
    view2131328677.setOnClickListener(null);
    view2131328677 = null;
    view2131319433.setOnClickListener(null);
    view2131319433 = null;
    view2131334890.setOnClickListener(null);
    view2131334890 = null;

    this.target = null;
  }
}
