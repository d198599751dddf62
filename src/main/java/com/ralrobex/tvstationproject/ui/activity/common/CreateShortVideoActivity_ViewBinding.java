/*
 * Wires CreateShortVideoActivity to its layout: eleven views are found in the given tree and
 * stored in the activity. Taps on six of them (back, type chooser, play, push, delete and
 * add-video) all go to the one onViewClicked(View), which tells them apart by the view passed in.
 * Each of those six views is also held in a private field of this class so that unbind() can
 * detach its listener. unbind() nulls every activity field, clears the six listeners and then
 * drops the activity; calling it a second time throws IllegalStateException.
 */
package com.ralrobex.tvstationproject.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds CreateShortVideoActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class CreateShortVideoActivity_ViewBinding<T extends CreateShortVideoActivity> implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind(), and a null here is how a repeated unbind()
   * is detected.
   */
  protected T target;

  /**
   * One private reference per clickable view follows, six in all; they stay valid after the
   * activity's fields are nulled, which unbind() relies on to reach the listeners.
   */
  private View view2131328677;

  private View view2131329986;

  private View view2131321128;

  private View view2131318008;

  private View view2131361596;

  private View view2131300800;

  @UiThread
  public CreateShortVideoActivity_ViewBinding(T target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the first lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateShortVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the same view can be stored, saved and given a listener; a
    // missing id or a view of another class throws IllegalStateException whose message includes
    // the quoted field and method description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131328677 = view;
    // Taps are debounced: DebouncingOnClickListener instances share one enabled flag, so after a
    // tap any further tap on a debounced view is ignored until the main looper runs the re-enable
    // that was posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_choose_type, "field 'linearChooseType' and method 'onViewClicked'");
    target.linearChooseType = Utils.castView(view, R.id.linear_choose_type, "field 'linearChooseType'", LinearLayout.class);
    view2131329986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view2131321128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push, "field 'tvPush' and method 'onViewClicked'");
    target.tvPush = Utils.castView(view, R.id.tv_push, "field 'tvPush'", TextView.class);
    view2131318008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and need no saved reference,
    // since unbind() only has to null the activity's field.
    target.relativeVideo = Utils.findRequiredViewAsType(source, R.id.relative_video, "field 'relativeVideo'", RelativeLayout.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'ivAddVideo' and method 'onViewClicked'");
    target.ivAddVideo = Utils.castView(view, R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
    view2131300800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeBottom = Utils.findRequiredViewAsType(source, R.id.relative_bottom, "field 'relativeBottom'", RelativeLayout.class);
    // Binding order follows the declarations; a failure on any view stops the constructor, leaving
    // earlier fields set and later ones unset.
    target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tvVideoType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here before any view or field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from holding views after the binding is released.
    target.ivBack = null;
    target.linearChooseType = null;
    target.ivPlay = null;
    target.tvPush = null;
    target.relativeVideo = null;
    target.editTitle = null;
    target.ivVideo = null;
    target.ivDelete = null;
    target.ivAddVideo = null;
    target.relativeBottom = null;
    target.tvVideoType = null;

    // Listeners are removed through this class's saved references because the activity's fields
    // were nulled just above; each anonymous listener holds the activity, so removing them also
    // drops those links from the views.
    view2131328677.setOnClickListener(null);
    view2131328677 = null;
    view2131329986.setOnClickListener(null);
    view2131329986 = null;
    view2131321128.setOnClickListener(null);
    view2131321128 = null;
    view2131318008.setOnClickListener(null);
    view2131318008 = null;
    view2131361596.setOnClickListener(null);
    view2131361596 = null;
    view2131300800.setOnClickListener(null);
    view2131300800 = null;

    // Dropping the target last marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
