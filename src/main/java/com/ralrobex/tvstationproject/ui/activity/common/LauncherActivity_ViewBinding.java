/*
 * Finds LauncherActivity's launcher image and version-name text in a view tree and stores them in
 * the activity. No clicks are wired, so there are no saved view references. unbind() nulls both
 * fields and the target, and a repeated call throws IllegalStateException.
 */
package com.ralrobex.tvstationproject.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds LauncherActivity's views; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class LauncherActivity_ViewBinding<T extends LauncherActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LauncherActivity_ViewBinding(T target) {
    // Searches the window's decor view, so setContentView must already have run or the lookup
    // throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imageLauncher = Utils.findRequiredViewAsType(source, R.id.image_launcher, "field 'imageLauncher'", ImageView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran; the repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageLauncher = null;
    target.tvVersionName = null;

    this.target = null;
  }
}
