/*
 * Wires ActivitiesDetailActivity to its layout: ten views, among them a ViewPager, a
 * MagicIndicator and three count text views, are found in the given tree and stored in the
 * activity. Taps on the title icon and the title's right-hand text both call onViewClicked(View),
 * which tells them apart by the view passed in. Those two views are also held privately so
 * unbind() can detach their listeners after it has nulled the activity's fields. After unbind()
 * the target is null, and a second call throws IllegalStateException.
 */
package com.ralrobex.tvstationproject.ui.activity.home.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds ActivitiesDetailActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class ActivitiesDetailActivity_ViewBinding<T extends ActivitiesDetailActivity> implements Unbinder {
  /**
   * The bound activity; null after unbind(), which is how a repeat call is detected.
   */
  protected T target;

  /**
   * Kept so unbind() can reach the title icon's listener once the activity's baseTitleIcon is
   * null.
   */
  private View view2131296330;

  /**
   * Kept so unbind() can reach the right-hand text's listener once the activity's
   * baseTitleRightText is null.
   */
  private View view2131296333;

  @UiThread
  public ActivitiesDetailActivity_ViewBinding(T target) {
    // Searches the window's decor view, so setContentView must already have run or the first
    // lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the view can be stored, saved and given a listener; a missing
    // id or a view of another class throws IllegalStateException with the quoted description.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    view2131296330 = view;
    // After a tap, DebouncingOnClickListener ignores taps on any debounced view until the main
    // looper runs the re-enable it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_title_right_text, "field 'baseTitleRightText' and method 'onViewClicked'");
    target.baseTitleRightText = Utils.castView(view, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have no click handler, so each is found and cast in one call; a missing
    // or mistyped one, such as a magic_indicator that is not a MagicIndicator, throws
    // IllegalStateException and stops binding there.
    target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.tvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tvLookCount'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleIcon = null;
    target.baseTitleName = null;
    target.baseTitleRightText = null;
    target.baseTitleIconMenu = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.imageView = null;
    target.tvLookCount = null;
    target.tvLikeCount = null;
    target.tvCommentCount = null;

    // Listeners are removed through the saved references because the activity's fields for these
    // views were nulled just above.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;

    // Clearing the target last marks the binding as released for the check at the top.
    this.target = null;
  }
}
