/*
 * Connects LiveListActivity to its layout. The constructor looks up eighteen views by id and
 * assigns each one, cast to its type, to the activity. Seven of them get click listeners that all
 * call onViewClicked(View): the back icon, tv_look_plan, the like, comment, collect and share
 * rows, and tv_to_input. unbind() nulls the fields, detaches all seven listeners and clears
 * target, and throws on a repeated call.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live;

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

import com.dueeeke.videoplayer.player.VideoView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;

/**
 * Binds LiveListActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class LiveListActivity_ViewBinding<T extends LiveListActivity> implements Unbinder {
  /**
   * Activity being bound. A null value means unbind() has already run.
   */
  protected T target;

  /**
   * These seven View handles mirror the seven clickable views. unbind() reads them to remove
   * listeners once the matching activity fields are already null.
   */
  private View view2131328677;

  private View view2131355352;

  private View view2131296713;

  private View view2131296707;

  private View view2131296706;

  private View view2131296737;

  private View view2131310443;

  @UiThread
  public LiveListActivity_ViewBinding(T target) {
    // The decor view only holds the layout after setContentView, so this constructor must be
    // called after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A single local carries each clickable view from its lookup into its handle field and its
    // listener setup.
    View view;
    // Looks up the view without a cast so it can serve both the field and the listener. A missing
    // id throws, with this field-and-method text in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131328677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click on this screen enters this one handler with the clicked view, so the
        // activity must pick the action by that view's id.
        target.onViewClicked(p0);
      }
    });
    // The like icon is separate from the clickable linear_like row further down, so only the row
    // receives clicks.
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvOnLineCount = Utils.findRequiredViewAsType(source, R.id.tv_on_line_count, "field 'tvOnLineCount'", TextView.class);
    // The collect icon likewise gets no listener, because clicks go to the linear_collect row.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvDianZanCount = Utils.findRequiredViewAsType(source, R.id.tv_dian_zan_count, "field 'tvDianZanCount'", TextView.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    // tv_look_plan is both a field and a click source, so it follows the find, cast, keep and
    // listen pattern.
    view = Utils.findRequiredView(source, R.id.tv_look_plan, "field 'tvLookPlan' and method 'onViewClicked'");
    target.tvLookPlan = Utils.castView(view, R.id.tv_look_plan, "field 'tvLookPlan'", TextView.class);
    view2131355352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPingjiaCount = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_count, "field 'tvPingjiaCount'", TextView.class);
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    target.tvShouCang = Utils.findRequiredViewAsType(source, R.id.tv_shou_cang, "field 'tvShouCang'", TextView.class);
    // List, refresh layout and player are required views but only displayed here, so they get no
    // click handling.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    // The like, comment, collect and share rows each follow the same pattern: field, handle, then
    // listener.
    view = Utils.findRequiredView(source, R.id.linear_like, "field 'linearLike' and method 'onViewClicked'");
    target.linearLike = Utils.castView(view, R.id.linear_like, "field 'linearLike'", LinearLayout.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_comment, "field 'linearComment' and method 'onViewClicked'");
    target.linearComment = Utils.castView(view, R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_collect, "field 'linearCollect' and method 'onViewClicked'");
    target.linearCollect = Utils.castView(view, R.id.linear_collect, "field 'linearCollect'", LinearLayout.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_share, "field 'linearShare' and method 'onViewClicked'");
    target.linearShare = Utils.castView(view, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_to_input is the seventh and last clickable view. Its handle must be detached in unbind
    // like the other six.
    view = Utils.findRequiredView(source, R.id.tv_to_input, "field 'tvToInput' and method 'onViewClicked'");
    target.tvToInput = Utils.castView(view, R.id.tv_to_input, "field 'tvToInput'", TextView.class);
    view2131310443 = view;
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
    // The first unbind leaves target null, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all eighteen fields so the activity holds no views after unbind.
    target.ivBack = null;
    target.ivLike = null;
    target.tvOnLineCount = null;
    target.ivCollect = null;
    target.tvDianZanCount = null;
    target.linearBottom = null;
    target.tvLookPlan = null;
    target.tvPingjiaCount = null;
    target.tvShareCount = null;
    target.tvShouCang = null;
    target.recyclerView = null;
    target.trlView = null;
    target.videoView = null;
    target.linearLike = null;
    target.linearComment = null;
    target.linearCollect = null;
    target.linearShare = null;
    target.tvToInput = null;

    // Detaches the seven listeners. Each one captures target, so leaving them would keep the
    // activity reachable from its views.
    view2131328677.setOnClickListener(null);
    view2131328677 = null;
    view2131355352.setOnClickListener(null);
    view2131355352 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131310443.setOnClickListener(null);
    view2131310443 = null;

    // Set last, which makes any later unbind call fail the check at the top.
    this.target = null;
  }
}
