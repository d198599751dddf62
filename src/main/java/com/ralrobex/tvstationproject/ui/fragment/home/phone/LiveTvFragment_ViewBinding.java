/*
 * Attaches a LiveTvFragment to its inflated layout. The constructor finds each required child view
 * under source, casts it to the expected type and stores it in the fragment's fields. It also
 * registers debounced click listeners on six of those views, and every listener forwards to the
 * fragment's single onViewClicked(View). The six clickable views are kept in this object's own
 * fields so that unbind can detach their listeners later. unbind clears every field the
 * constructor set, removes those listeners and drops the target, and it may succeed only once per
 * binding.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.phone;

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

import com.dueeeke.videoplayer.player.VideoView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.view.NullView;

public class LiveTvFragment_ViewBinding<T extends LiveTvFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind. A null value here is how unbind
   * detects a second call.
   */
  protected T target;

  /**
   * This field and the five after it each hold one clickable view, so unbind can reach it again.
   * This one holds the linear_share row, and the constructor assigns the others as it registers
   * each listener.
   */
  private View view2131296737;

  private View view2131296706;

  private View view2131296707;

  private View view2131297095;

  private View view2131297091;

  private View view2131296713;

  /**
   * Each lookup uses the required variant, which throws when the id is absent or the view has the
   * wrong type. The description string names the field in that error, so a layout mismatch fails
   * here instead of leaving a null field in the fragment.
   */
  @UiThread
  public LiveTvFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.tvLookPlan = Utils.findRequiredViewAsType(source, R.id.tv_look_plan, "field 'tvLookPlan'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rvVideoView = Utils.findRequiredViewAsType(source, R.id.rv_video_view, "field 'rvVideoView'", RecyclerView.class);
    target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    target.ivLook = Utils.findRequiredViewAsType(source, R.id.iv_look, "field 'ivLook'", ImageView.class);
    target.tvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tvLookCount'", TextView.class);
    target.linearLook = Utils.findRequiredViewAsType(source, R.id.linear_look, "field 'linearLook'", LinearLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvShouCang = Utils.findRequiredViewAsType(source, R.id.tv_shou_cang, "field 'tvShouCang'", TextView.class);
    // For clickable views the lookup is split. findRequiredView returns the untyped View, castView
    // types it for the fragment field, and the same untyped reference is stored locally and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.linear_collect, "field 'linearCollect' and method 'onViewClicked'");
    target.linearCollect = Utils.castView(view, R.id.linear_collect, "field 'linearCollect'", LinearLayout.class);
    view2131296706 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a burst of taps leads to a
    // single onViewClicked call. All six listeners call the same method, which must tell the views
    // apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPingjiaCount = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_count, "field 'tvPingjiaCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_comment, "field 'linearComment' and method 'onViewClicked'");
    target.linearComment = Utils.castView(view, R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_share, "field 'linearShare' and method 'onViewClicked'");
    target.linearShare = Utils.castView(view, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    // The two tab texts, text_jing_pin and text_jie_mu, are clickable, but their surrounding
    // relative_jing_pin and relative_jie_mu containers are bound below only as plain fields.
    view = Utils.findRequiredView(source, R.id.text_jing_pin, "field 'textJingPin' and method 'onViewClicked'");
    target.textJingPin = Utils.castView(view, R.id.text_jing_pin, "field 'textJingPin'", TextView.class);
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_jie_mu, "field 'textJieMu' and method 'onViewClicked'");
    target.textJieMu = Utils.castView(view, R.id.text_jie_mu, "field 'textJieMu'", TextView.class);
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerJmView = Utils.findRequiredViewAsType(source, R.id.recycler_jm_view, "field 'recyclerJmView'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.relativeJingPin = Utils.findRequiredViewAsType(source, R.id.relative_jing_pin, "field 'relativeJingPin'", RelativeLayout.class);
    target.relativeJieMu = Utils.findRequiredViewAsType(source, R.id.relative_jie_mu, "field 'relativeJieMu'", RelativeLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvDianZanCount = Utils.findRequiredViewAsType(source, R.id.tv_dian_zan_count, "field 'tvDianZanCount'", TextView.class);
    // This is the last clickable view; the like row follows the same split lookup and listener
    // pattern as the rows above.
    view = Utils.findRequiredView(source, R.id.linear_like, "field 'linearLike' and method 'onViewClicked'");
    target.linearLike = Utils.castView(view, R.id.linear_like, "field 'linearLike'", LinearLayout.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The null check must come first, because a second call finds this.target already null and
   * throws IllegalStateException. The six listener fields are dereferenced without checks, which
   * holds because the constructor either sets all of them or throws before returning.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so the fragment's fields can still be cleared after this.target is set
    // to null at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.tvLookPlan = null;
    target.recyclerView = null;
    target.rvVideoView = null;
    target.trlView = null;
    target.ivLook = null;
    target.tvLookCount = null;
    target.linearLook = null;
    target.ivCollect = null;
    target.tvShouCang = null;
    target.linearCollect = null;
    target.tvPingjiaCount = null;
    target.linearComment = null;
    target.tvShareCount = null;
    target.linearShare = null;
    target.linearBottom = null;
    target.textJingPin = null;
    target.textJieMu = null;
    target.recyclerJmView = null;
    target.nullView = null;
    target.relativeJingPin = null;
    target.relativeJieMu = null;
    target.ivLike = null;
    target.tvDianZanCount = null;
    target.linearLike = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the target fragment.
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;

    // Cleared last, so any later unbind call hits the IllegalStateException above.
    this.target = null;
  }
}
