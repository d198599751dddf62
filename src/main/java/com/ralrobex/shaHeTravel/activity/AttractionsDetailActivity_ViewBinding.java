/*
 * Binds the views of an AttractionsDetailActivity layout into the target's fields and routes
 * clicks on eight of those views to target.onViewClicked. The constructor looks up each view in
 * source and, for clickable ones, keeps a private reference so that unbind can later remove the
 * listener. unbind reverses the work. It clears every field, detaches each listener and drops the
 * target, so it can run once per binding.
 */
package com.ralrobex.shaHeTravel.activity;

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

import com.youth.banner.Banner;
import com.ralrobex.tvstationproject.R;

/**
 * T lets this binding serve AttractionsDetailActivity or any subclass, with fields and
 * onViewClicked resolved on the concrete target.
 */
public class AttractionsDetailActivity_ViewBinding<T extends AttractionsDetailActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields. It becomes null after unbind, and that null is
   * how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the seven similar fields hold only the views that got a click listener, so unbind can
   * detach each one without looking it up again.
   */
  private View view2131296330;

  private View view2131296741;

  private View view2131296720;

  private View view2131296725;

  private View view2131297128;

  private View view2131296719;

  private View view2131296643;

  private View view2131296727;

  @UiThread
  public AttractionsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", Banner.class);
    // The description string names both the field and the method, so a missing view reports both
    // uses in its error.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    // castView checks the view found by findRequiredView against ImageView before storing it, so
    // one lookup serves both the field and the listener.
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    view2131296330 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while another click from the
    // same mechanism is still being dispatched, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onViewClicked with the clicked view,
        // so the activity must tell the sources apart by id.
        target.onViewClicked(p0);
      }
    });
    target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_vr, "field 'linearVr' and method 'onViewClicked'");
    target.linearVr = Utils.castView(view, R.id.linear_vr, "field 'linearVr'", LinearLayout.class);
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_mp3, "field 'linearMp3' and method 'onViewClicked'");
    target.linearMp3 = Utils.castView(view, R.id.linear_mp3, "field 'linearMp3'", LinearLayout.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_look_detail, "field 'linearLookDetail' and method 'onViewClicked'");
    target.linearLookDetail = Utils.castView(view, R.id.linear_look_detail, "field 'linearLookDetail'", LinearLayout.class);
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored without a listener. Items inside the RecyclerView get their clicks from its adapter,
    // not from this binding.
    target.recyclerViewMoney = Utils.findRequiredViewAsType(source, R.id.recycler_view_money, "field 'recyclerViewMoney'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linear_look_more_comment, "field 'linearLookMoreComment' and method 'onViewClicked'");
    target.linearLookMoreComment = Utils.castView(view, R.id.linear_look_more_comment, "field 'linearLookMoreComment'", LinearLayout.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment, "field 'recyclerViewComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_to_comment, "field 'textToComment' and method 'onViewClicked'");
    target.textToComment = Utils.castView(view, R.id.text_to_comment, "field 'textToComment'", TextView.class);
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textLineTop = Utils.findRequiredViewAsType(source, R.id.text_line_top, "field 'textLineTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_look_img, "field 'ivLookImg' and method 'onViewClicked'");
    target.ivLookImg = Utils.castView(view, R.id.iv_look_img, "field 'ivLookImg'", ImageView.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the lookups are plain fields. Only linear_navigation, further down, also gets a
    // click listener.
    target.relativeBottom = Utils.findRequiredViewAsType(source, R.id.relative_bottom, "field 'relativeBottom'", RelativeLayout.class);
    target.textJdName = Utils.findRequiredViewAsType(source, R.id.text_jd_name, "field 'textJdName'", TextView.class);
    target.textLevel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'textLevel'", TextView.class);
    target.textScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'textScore'", TextView.class);
    target.textCommentCount = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'textCommentCount'", TextView.class);
    target.textTag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'textTag'", TextView.class);
    // The field receives a RelativeLayout, so its declared type in the activity must accept
    // RelativeLayout.
    target.linearMoreHot = Utils.findRequiredViewAsType(source, R.id.linear_more_hot, "field 'linearMoreHot'", RelativeLayout.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_navigation, "field 'linearNavigation' and method 'onViewClicked'");
    target.linearNavigation = Utils.castView(view, R.id.linear_navigation, "field 'linearNavigation'", LinearLayout.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textPage = Utils.findRequiredViewAsType(source, R.id.text_page, "field 'textPage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws rather than passing silently, because target was set to null at the end
    // of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity must not touch these views after unbind. Any later
    // access sees null.
    target.baseTitleName = null;
    target.bannerView = null;
    target.baseTitleIcon = null;
    target.baseTitleIconMenu = null;
    target.baseTitleRightText = null;
    target.linearVr = null;
    target.linearMp3 = null;
    target.textState = null;
    target.textTime = null;
    target.linearLookDetail = null;
    target.recyclerViewMoney = null;
    target.linearLookMoreComment = null;
    target.recyclerViewComment = null;
    target.textToComment = null;
    target.textLineTop = null;
    target.ivLookImg = null;
    target.relativeBottom = null;
    target.textJdName = null;
    target.textLevel = null;
    target.textScore = null;
    target.textCommentCount = null;
    target.textTag = null;
    target.linearMoreHot = null;
    target.textAddress = null;
    target.linearNavigation = null;
    target.textPage = null;

    // Each listener is an anonymous class holding target. Removing it keeps the view tree from
    // referencing the activity after unbind.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;

    // Cleared last, once all the work that reads target has finished.
    this.target = null;
  }
}
