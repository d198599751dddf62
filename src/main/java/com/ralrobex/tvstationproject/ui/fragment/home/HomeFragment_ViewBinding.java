/*
 * Binds the home screen's header, search bar, tab indicator and pager into a HomeFragment and
 * wires four click targets to its onViewClicked(View). Every lookup is required, so the
 * constructor needs the fully inflated layout and fails if an id is missing. unbind reverses this:
 * it clears the fragment's fields, detaches the four listeners through the privately kept views,
 * and marks the binding finished by nulling target.
 */
package com.ralrobex.tvstationproject.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clickable views are needed because unbind nulls the fragment's fields
   * before it detaches the listeners.
   */
  private View ivWeatherView;

  private View ivPersonView;

  private View linearSearchLayoutView;

  private View ivMoreView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain fields are bound with a single typed lookup; the clickable ones below take a lookup, a
    // cast and a listener.
    target.relativeTopView = Utils.findRequiredViewAsType(source, R.id.relative_top_view, "field 'relativeTopView'", RelativeLayout.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_weather, "field 'ivWeather' and method 'onViewClicked'");
    target.ivWeather = Utils.castView(view, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    ivWeatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The weather, person, search-row and more views all call the same handler with the tapped
        // view, so the fragment distinguishes them by id.
        target.onViewClicked(p0);
      }
    });
    target.linearLocation = Utils.findRequiredViewAsType(source, R.id.linear_location, "field 'linearLocation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_person, "field 'ivPerson' and method 'onViewClicked'");
    target.ivPerson = Utils.castView(view, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    ivPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearRight = Utils.findRequiredViewAsType(source, R.id.linear_right, "field 'linearRight'", LinearLayout.class);
    // The keyword view is bound as a TextView, so the fragment's field must be TextView or a
    // supertype for this assignment to compile.
    target.etInputKeyword = Utils.findRequiredViewAsType(source, R.id.et_input_keyword, "field 'etInputKeyword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_search_layout, "field 'linearSearchLayout' and method 'onViewClicked'");
    target.linearSearchLayout = Utils.castView(view, R.id.linear_search_layout, "field 'linearSearchLayout'", LinearLayout.class);
    linearSearchLayoutView = view;
    // The whole search row is the click target, not only the text view inside it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is bound last and has no listener, so unbind only has to null its field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relativeTopView = null;
    target.tvCityName = null;
    target.ivWeather = null;
    target.linearLocation = null;
    target.ivPerson = null;
    target.linearRight = null;
    target.etInputKeyword = null;
    target.linearSearchLayout = null;
    target.magicIndicator = null;
    target.ivMore = null;
    target.viewPager = null;

    // Each listener is removed before its reference is dropped so the anonymous listeners, which
    // capture target, stop keeping the fragment reachable.
    ivWeatherView.setOnClickListener(null);
    ivWeatherView = null;
    ivPersonView.setOnClickListener(null);
    ivPersonView = null;
    linearSearchLayoutView.setOnClickListener(null);
    linearSearchLayoutView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;

    this.target = null;
  }
}
