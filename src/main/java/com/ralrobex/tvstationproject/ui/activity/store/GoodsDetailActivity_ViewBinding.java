/*
 * Connects GoodsDetailActivity's annotated view fields and its click handler to the views in a
 * given view tree, and undoes this in unbind. The constructor looks up each id in source, casts
 * the view to the field's type and stores it on target. The two clickable views also get a
 * debouncing listener that forwards to target.onViewClicked. Those two views are kept so unbind
 * can detach their listeners. unbind can run once only, because it clears target and a second call
 * throws.
 */
package com.ralrobex.tvstationproject.ui.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.ralrobex.tvstationproject.R;

public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the back icon.
   */
  private View baseTitleIconView;

  private View textHuanGouView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup fails with an error that uses the description string to
    // name the field and method.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    baseTitleIconView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // then passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_huan_gou, "field 'textHuanGou' and method 'onViewClicked'");
    target.textHuanGou = Utils.castView(view, R.id.text_huan_gou, "field 'textHuanGou'", TextView.class);
    textHuanGouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", Banner.class);
    target.textGoodsName = Utils.findRequiredViewAsType(source, R.id.text_goods_name, "field 'textGoodsName'", TextView.class);
    target.textJifenPrice = Utils.findRequiredViewAsType(source, R.id.text_jifen_price, "field 'textJifenPrice'", TextView.class);
    target.textKuCun = Utils.findRequiredViewAsType(source, R.id.text_ku_cun, "field 'textKuCun'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleIcon = null;
    target.baseTitleName = null;
    target.baseTitleIconMenu = null;
    target.baseTitleRightText = null;
    target.textHuanGou = null;
    target.bannerView = null;
    target.textGoodsName = null;
    target.textJifenPrice = null;
    target.textKuCun = null;
    target.webView = null;

    // Detaching the listeners removes the views' references to the activity through the anonymous
    // listeners.
    baseTitleIconView.setOnClickListener(null);
    baseTitleIconView = null;
    textHuanGouView.setOnClickListener(null);
    textHuanGouView = null;

    this.target = null;
  }
}
