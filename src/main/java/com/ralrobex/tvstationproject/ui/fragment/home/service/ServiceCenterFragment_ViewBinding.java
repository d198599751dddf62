/*
 * Binds ServiceCenterFragment's RecyclerView, banner and two title text views from the given
 * layout. unbind() nulls them, releasing the fragment's hold on the views.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;
import com.youth.banner.Banner;

/**
 * Binds ServiceCenterFragment's views; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class ServiceCenterFragment_ViewBinding<T extends ServiceCenterFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceCenterFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The banner field is typed as the banner library's Banner. The element at this id must be
    // that class or a subclass, or binding throws.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", Banner.class);
    target.tvNewsTitleName = Utils.findRequiredViewAsType(source, R.id.tv_news_title_name, "field 'tvNewsTitleName'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeated unbind() calls throw here, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.bannerView = null;
    target.tvNewsTitleName = null;
    target.textTitle = null;

    this.target = null;
  }
}
