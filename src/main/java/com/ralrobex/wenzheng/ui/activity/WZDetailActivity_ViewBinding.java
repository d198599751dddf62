/*
 * Binds the detail screen's views to fields of a WZDetailActivity and sends taps on three of them
 * to its onViewClicked method. The constructor looks up each view by id in the given source view,
 * casts it to the field's type and stores it on the target. The three clickable views are also
 * kept in this binder's own fields so their listeners can be removed later. unbind reverses all of
 * this: it nulls every bound field, clears the three listeners and drops the target, so it must
 * follow the constructor and can run only once.
 */
package com.ralrobex.wenzheng.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WZDetailActivity_ViewBinding<T extends WZDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; that null is what makes a second
   * unbind call fail.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the base_title_icon view; the next two
   * fields do the same for iv_like and text_to_comment.
   */
  private View view2131296330;

  private View view2131296637;

  private View view2131297128;

  @UiThread
  public WZDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the description text when the id is not in source,
    // so every id bound here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    view2131296330 = view;
    // The debouncing listener ignores a tap that arrives before the previous debounced tap has
    // been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one call; a layout widget of the wrong
    // type fails here instead of at first use.
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textTongJi = Utils.findRequiredViewAsType(source, R.id.text_tong_ji, "field 'textTongJi'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.textSendTime = Utils.findRequiredViewAsType(source, R.id.text_send_time, "field 'textSendTime'", TextView.class);
    target.textSendContent = Utils.findRequiredViewAsType(source, R.id.text_send_content, "field 'textSendContent'", TextView.class);
    target.rlvSend = Utils.findRequiredViewAsType(source, R.id.rlv_send, "field 'rlvSend'", RecyclerView.class);
    target.rlvGuanFangComment = Utils.findRequiredViewAsType(source, R.id.rlv_guan_fang_comment, "field 'rlvGuanFangComment'", RecyclerView.class);
    target.linearComment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
    target.rlvPersonComment = Utils.findRequiredViewAsType(source, R.id.rlv_person_comment, "field 'rlvPersonComment'", RecyclerView.class);
    target.linearPersonComment = Utils.findRequiredViewAsType(source, R.id.linear_person_comment, "field 'linearPersonComment'", LinearLayout.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    // All three clickable views share the one onViewClicked handler, so the passed view is the
    // only way it can tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_to_comment, "field 'textToComment' and method 'onViewClicked'");
    target.textToComment = Utils.castView(view, R.id.text_to_comment, "field 'textToComment'", TextView.class);
    view2131297128 = view;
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
    // A second call finds target already null and stops here, before touching listener fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field stops the activity from reaching views of a layout it no longer shows.
    target.baseTitleIcon = null;
    target.baseTitleName = null;
    target.baseTitleIconMenu = null;
    target.baseTitleRightText = null;
    target.textTitle = null;
    target.textTongJi = null;
    target.ivUserIcon = null;
    target.textUserName = null;
    target.textSendTime = null;
    target.textSendContent = null;
    target.rlvSend = null;
    target.rlvGuanFangComment = null;
    target.linearComment = null;
    target.rlvPersonComment = null;
    target.linearPersonComment = null;
    target.trlView = null;
    target.ivLike = null;
    target.textToComment = null;

    // Each anonymous listener holds the target, so removing it keeps the view from keeping the
    // activity reachable.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;

    this.target = null;
  }
}
