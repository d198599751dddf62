/*
 * Wires AddCheckLogActivity to its layout: fourteen views are found in the given tree and stored
 * in the activity's fields. Seven of them (title icon, title right text, add-image, add-video,
 * submit, delete and start-video) get debounced listeners that all call onViewClicked(View), which
 * tells them apart by the view it receives. Each of those seven views is also held in a private
 * field here, because unbind() nulls the activity's fields first and then needs these references
 * to remove the listeners. After unbind() the target is null, and calling it again throws
 * IllegalStateException.
 */
package com.ralrobex.tvstationproject.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds AddCheckLogActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class AddCheckLogActivity_ViewBinding<T extends AddCheckLogActivity> implements Unbinder {
  /**
   * The bound activity; set to null at the end of unbind(), and a null here is how a repeated
   * unbind() is detected.
   */
  protected T target;

  /**
   * Seven private view references follow, one per clickable view; none is nulled on the activity
   * side until unbind(), and each is used there to clear its listener.
   */
  private View view2131296330;

  private View view2131296333;

  private View view2131349427;

  private View view2131300800;

  private View view2131330440;

  private View view2131361596;

  private View view2131304123;

  @UiThread
  public AddCheckLogActivity_ViewBinding(T target) {
    // Searches the window's decor view, so setContentView must already have run; otherwise the
    // first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCheckLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate so the found view can be stored in the activity, saved here and
    // given a listener; a missing id or a view of another class throws IllegalStateException whose
    // message includes the quoted description.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    view2131296330 = view;
    // DebouncingOnClickListener instances share one enabled flag: after a tap on any of these
    // seven views, taps on all debounced views are ignored until the main looper runs the posted
    // re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call and need no saved reference.
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_title_right_text, "field 'baseTitleRightText' and method 'onViewClicked'");
    target.baseTitleRightText = Utils.castView(view, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'ivAddImage' and method 'onViewClicked'");
    target.ivAddImage = Utils.castView(view, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
    view2131349427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gridImgView is a RecyclerView; the cast fails with IllegalStateException if the layout holds
    // another class at that id.
    target.gridImgView = Utils.findRequiredViewAsType(source, R.id.grid_img_view, "field 'gridImgView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'ivAddVideo' and method 'onViewClicked'");
    target.ivAddVideo = Utils.castView(view, R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
    view2131300800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_summit, "field 'tvSummit' and method 'onViewClicked'");
    target.tvSummit = Utils.castView(view, R.id.tv_summit, "field 'tvSummit'", TextView.class);
    view2131330440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131361596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_video, "field 'ivStartVideo' and method 'onViewClicked'");
    target.ivStartVideo = Utils.castView(view, R.id.iv_start_video, "field 'ivStartVideo'", ImageView.class);
    view2131304123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three views are containers with no listener, so only the activity's fields refer to
    // them.
    target.linearAddMedia = Utils.findRequiredViewAsType(source, R.id.linear_add_media, "field 'linearAddMedia'", LinearLayout.class);
    target.relativeImage = Utils.findRequiredViewAsType(source, R.id.relative_image, "field 'relativeImage'", RelativeLayout.class);
    target.relativeVideo = Utils.findRequiredViewAsType(source, R.id.relative_video, "field 'relativeVideo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the activity from holding views after the binding is released; all
    // fourteen are cleared, clickable or not.
    target.baseTitleIcon = null;
    target.baseTitleName = null;
    target.baseTitleIconMenu = null;
    target.baseTitleRightText = null;
    target.ivAddImage = null;
    target.gridImgView = null;
    target.ivAddVideo = null;
    target.tvSummit = null;
    target.ivVideo = null;
    target.ivDelete = null;
    target.ivStartVideo = null;
    target.linearAddMedia = null;
    target.relativeImage = null;
    target.relativeVideo = null;

    // Listeners are removed through the saved references because the activity's fields were nulled
    // just above; each anonymous listener holds the activity, so clearing them also drops those
    // links from the views.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131349427.setOnClickListener(null);
    view2131349427 = null;
    view2131300800.setOnClickListener(null);
    view2131300800 = null;
    view2131330440.setOnClickListener(null);
    view2131330440 = null;
    view2131361596.setOnClickListener(null);
    view2131361596 = null;
    view2131304123.setOnClickListener(null);
    view2131304123 = null;

    // Clearing the target last marks the binding as released for the check at the top.
    this.target = null;
  }
}
