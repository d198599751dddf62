/*
 * Binds eight views of the activity into its fields and registers six click targets, each calling
 * onViewClicked(View) with the tapped view. Only baseTitleRightText is both a field and a click
 * target. The other five clickable views are found by id alone and are held only in the binder's
 * own fields, so unbind is the sole place that can detach their listeners. The activity must tell
 * the six apart from the view it receives. The binder must be created after the layout is inflated
 * and unbound at most once.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live.realLive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds AddLiveActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class AddLiveActivity_ViewBinding<T extends AddLiveActivity> implements Unbinder {
  protected T target;

  /**
   * Holds baseTitleRightText's view a second time so unbind can clear its listener even though the
   * activity's own field is nulled first.
   */
  private View view2131296333;

  private View view2131296330;

  private View view2131340687;

  private View view2131347864;

  private View view2131356863;

  private View view2131344662;

  @UiThread
  public AddLiveActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    target.etLiveName = Utils.findRequiredViewAsType(source, R.id.et_live_name, "field 'etLiveName'", EditText.class);
    target.tvLiveHuaTi = Utils.findRequiredViewAsType(source, R.id.tv_live_hua_ti, "field 'tvLiveHuaTi'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.editSummary = Utils.findRequiredViewAsType(source, R.id.edit_summary, "field 'editSummary'", EditText.class);
    target.ivLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'ivLive'", ImageView.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    // The description names only the method because no field receives this view; if the id is
    // missing, the thrown message points at onViewClicked.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "method 'onViewClicked'");
    view2131296330 = view;
    // Because all six listeners call the same method with the tapped view, the activity's handler
    // is the one place that decides what each tap does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_live_hua_ti, "method 'onViewClicked'");
    view2131340687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_live_time, "method 'onViewClicked'");
    view2131347864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_choose_screen, "method 'onViewClicked'");
    view2131356863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fa_add_img, "method 'onViewClicked'");
    view2131344662 = view;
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
    // Throws on a second call, before any listener view is dereferenced, because those fields were
    // nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleName = null;
    target.baseTitleRightText = null;
    target.etLiveName = null;
    target.tvLiveHuaTi = null;
    target.tvLiveTime = null;
    target.editSummary = null;
    target.ivLive = null;
    target.tvScreen = null;

    // Detaching each listener releases the anonymous class holding target, so views kept alive
    // elsewhere no longer keep the activity reachable; the field is then nulled to drop the
    // binder's own reference.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131340687.setOnClickListener(null);
    view2131340687 = null;
    view2131347864.setOnClickListener(null);
    view2131347864 = null;
    view2131356863.setOnClickListener(null);
    view2131356863 = null;
    view2131344662.setOnClickListener(null);
    view2131344662 = null;

    this.target = null;
  }
}
