/*
 * Looks up the call screen's views in a source view, stores them in the activity's fields, and
 * hooks two of them to the activity's click handler. Both constructors funnel into the
 * two-argument one, which does all the lookups in a fixed order. unbind() undoes this by clearing
 * every field and listener, and it may run only once per binding.
 */
package com.aliyun.rtcdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds WkxRtcChatActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class WkxRtcChatActivity_ViewBinding<T extends WkxRtcChatActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled last in unbind(); a null value is how unbind() detects a
   * second call.
   */
  protected T target;

  /**
   * Kept only so unbind() can detach the click listener from the relative_action_off view.
   */
  private View view2131300646;

  private View view2131314708;

  /**
   * The whole window's decor view is the source, so each id is searched across the activity's full
   * view tree, and setContentView must already have run.
   */
  @UiThread
  public WkxRtcChatActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WkxRtcChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has a
    // different type, so a layout change fails here rather than later.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'tvCallTime'", TextView.class);
    target.ivCallType = Utils.findRequiredViewAsType(source, R.id.iv_call_type, "field 'ivCallType'", ImageView.class);
    target.tvCallType = Utils.findRequiredViewAsType(source, R.id.tv_call_type, "field 'tvCallType'", TextView.class);
    target.tvCallEnd = Utils.findRequiredViewAsType(source, R.id.tv_call_end, "field 'tvCallEnd'", TextView.class);
    target.relativeSurfaceView = Utils.findRequiredViewAsType(source, R.id.relative_surface_view, "field 'relativeSurfaceView'", RelativeLayout.class);
    target.chartParent = Utils.findRequiredViewAsType(source, R.id.chart_parent, "field 'chartParent'", RelativeLayout.class);
    // This view is both a field and a click target, so it is found once untyped and then cast,
    // which lets the field and the listener share one lookup.
    view = Utils.findRequiredView(source, R.id.relative_action_off, "field 'relativeActionOff' and method 'onViewClicked'");
    target.relativeActionOff = Utils.castView(view, R.id.relative_action_off, "field 'relativeActionOff'", RelativeLayout.class);
    view2131300646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click targets call the same onViewClicked(p0), so the activity has to tell
        // relative_action_off from relative_action_answer by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_action_answer, "field 'relativeActionAnswer' and method 'onViewClicked'");
    target.relativeActionAnswer = Utils.castView(view, R.id.relative_action_answer, "field 'relativeActionAnswer'", RelativeLayout.class);
    view2131314708 = view;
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
    // A second unbind() fails here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.profileImage = null;
    target.tvUserName = null;
    target.tvCallTime = null;
    target.ivCallType = null;
    target.tvCallType = null;
    target.tvCallEnd = null;
    target.relativeSurfaceView = null;
    target.chartParent = null;
    target.relativeActionOff = null;
    target.relativeActionAnswer = null;

    // Removing the listeners drops the anonymous classes' hold on target, and the views are then
    // released from this binding.
    view2131300646.setOnClickListener(null);
    view2131300646 = null;
    view2131314708.setOnClickListener(null);
    view2131314708 = null;

    this.target = null;
  }
}
