/*
 * Binds the views of a QnPushLiveActivity layout to the activity's fields and sends clicks on five
 * of them to its onViewClicked method, then undoes all of this. The constructor looks up each view
 * by id in source, and a missing id or a view of the wrong type fails with the quoted field
 * description. For the five clickable views it also keeps its own reference, so unbind can detach
 * their listeners after the activity's fields are cleared. unbind may run only once after
 * construction, because a second call finds target already null and throws.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live.pushLive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.view.CameraPreviewFrameView;

import de.hdodenhof.circleimageview.CircleImageView;

public class QnPushLiveActivity_ViewBinding<T extends QnPushLiveActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null only at the end of unbind, and that
   * null is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * These five references exist only so unbind can remove click listeners. It cannot reach the
   * views through the target's fields, because those are nulled first.
   */
  private View relativeActionOnView;

  private View relativeActionOffView;

  private View exitView;

  private View beautyButtonView;

  private View cameraView;

  @UiThread
  public QnPushLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCameraPreviewSurfaceView = Utils.findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'mCameraPreviewSurfaceView'", CameraPreviewFrameView.class);
    View view;
    // The description names both the field and the method, so a lookup failure message covers both
    // uses of this view.
    view = Utils.findRequiredView(source, R.id.relative_action_on, "field 'relativeActionOn' and method 'onViewClicked'");
    target.relativeActionOn = Utils.castView(view, R.id.relative_action_on, "field 'relativeActionOn'", RelativeLayout.class);
    relativeActionOnView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier click has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same onViewClicked, so that method has to branch on
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.ivCallType = Utils.findRequiredViewAsType(source, R.id.iv_call_type, "field 'ivCallType'", ImageView.class);
    target.tvCallEnd = Utils.findRequiredViewAsType(source, R.id.tv_call_end, "field 'tvCallEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_action_off, "field 'relativeActionOff' and method 'onViewClicked'");
    target.relativeActionOff = Utils.castView(view, R.id.relative_action_off, "field 'relativeActionOff'", RelativeLayout.class);
    relativeActionOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", ImageView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.answerButton = Utils.findRequiredViewAsType(source, R.id.answer_button, "field 'answerButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.beauty_button, "field 'beautyButton' and method 'onViewClicked'");
    target.beautyButton = Utils.castView(view, R.id.beauty_button, "field 'beautyButton'", ImageView.class);
    beautyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'onViewClicked'");
    target.camera = Utils.castView(view, R.id.camera, "field 'camera'", ImageView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_layout, "field 'topBarLayout'", RelativeLayout.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLianMaiType = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_type, "field 'tvLianMaiType'", TextView.class);
    target.cvLianMai = Utils.findRequiredViewAsType(source, R.id.cv_lian_mai, "field 'cvLianMai'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so it can be checked once and then used while this.target
    // is still set.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity from holding its views after unbinding.
    target.mCameraPreviewSurfaceView = null;
    target.relativeActionOn = null;
    target.ivCallType = null;
    target.tvCallEnd = null;
    target.relativeActionOff = null;
    target.exit = null;
    target.answerButton = null;
    target.beautyButton = null;
    target.camera = null;
    target.topBar = null;
    target.topBarLayout = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvLianMaiType = null;
    target.cvLianMai = null;

    // These calls assume the constructor completed. Otherwise the private view references would be
    // null here.
    relativeActionOnView.setOnClickListener(null);
    relativeActionOnView = null;
    relativeActionOffView.setOnClickListener(null);
    relativeActionOffView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    beautyButtonView.setOnClickListener(null);
    beautyButtonView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;

    // Clearing target last makes any later unbind call fail the check above instead of touching
    // views that are already released.
    this.target = null;
  }
}
