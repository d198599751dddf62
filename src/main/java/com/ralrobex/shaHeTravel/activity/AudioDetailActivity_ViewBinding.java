/*
 * Connects AudioDetailActivity's annotated fields and click method to views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target. It also registers click listeners on linear_vr and base_title_icon, both of which
 * forward to onViewClicked. unbind reverses this: it clears the fields, removes both listeners and
 * drops the target, so a second unbind throws.
 */
package com.ralrobex.shaHeTravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.view.Mp3PlayerView;

public class AudioDetailActivity_ViewBinding<T extends AudioDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value as the "already cleared"
   * check.
   */
  protected T target;

  /**
   * These two views are kept only so unbind can detach their click listeners.
   */
  private View view2131296741;

  private View view2131296330;

  @UiThread
  public AudioDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", Banner.class);
    target.textPage = Utils.findRequiredViewAsType(source, R.id.text_page, "field 'textPage'", TextView.class);
    target.mp3View = Utils.findRequiredViewAsType(source, R.id.mp3_view, "field 'mp3View'", Mp3PlayerView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    // linear_vr both fills a field and receives clicks, so it is looked up once and then cast,
    // rather than fetched twice.
    view = Utils.findRequiredView(source, R.id.linear_vr, "field 'linearVr' and method 'onViewClicked'");
    target.linearVr = Utils.castView(view, R.id.linear_vr, "field 'linearVr'", LinearLayout.class);
    view2131296741 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeVr = Utils.findRequiredViewAsType(source, R.id.relative_vr, "field 'relativeVr'", RelativeLayout.class);
    // base_title_icon has no field in the activity, only the click method, so it is looked up but
    // not stored on the target.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "method 'onViewClicked'");
    view2131296330 = view;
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
    // Guards against unbinding twice; target is nulled at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleName = null;
    target.bannerView = null;
    target.textPage = null;
    target.mp3View = null;
    target.textContent = null;
    target.linearVr = null;
    target.relativeVr = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;

    this.target = null;
  }
}
