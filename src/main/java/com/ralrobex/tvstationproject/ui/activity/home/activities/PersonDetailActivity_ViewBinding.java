/*
 * Connects PersonDetailActivity to its layout. The two-argument constructor looks up seven views
 * by id under a root view, casts each one to its field's type and stores it on the activity. It
 * also gives iv_back and tv_action click listeners that both call onViewClicked(View). unbind()
 * reverses all of this by nulling the fields, detaching both listeners and dropping the activity,
 * and it can run only once because a second call throws.
 */
package com.ralrobex.tvstationproject.ui.activity.home.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.ralrobex.tvstationproject.R;

/**
 * Binds PersonDetailActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class PersonDetailActivity_ViewBinding<T extends PersonDetailActivity> implements Unbinder {
  /**
   * Activity being bound. unbind() sets this to null, and that null is what marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Separate handle on the iv_back view. unbind() needs it to detach the listener after the
   * activity's own ivBack field has been nulled.
   */
  private View view2131328677;

  private View view2131339791;

  @UiThread
  public PersonDetailActivity_ViewBinding(T target) {
    // Uses the window's decor view as the lookup root, so the views can only be found after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    // If the id is missing from the layout, the lookup throws with this field-and-method text in
    // the message, so the field is never left null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131328677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click views call the same handler and pass the clicked view, so the activity tells
        // iv_back apart from tv_action by that view.
        target.onViewClicked(p0);
      }
    });
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    view2131339791 = view;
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
    // Stops unbind from running twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackground = null;
    target.ivBack = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvContent = null;
    target.videoView = null;
    target.tvAction = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable through them.
    view2131328677.setOnClickListener(null);
    view2131328677 = null;
    view2131339791.setOnClickListener(null);
    view2131339791 = null;

    this.target = null;
  }
}
