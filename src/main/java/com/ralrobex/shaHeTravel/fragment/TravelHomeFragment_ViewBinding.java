/*
 * Connects the views of the inflated layout to the fragment's fields and routes clicks on seven
 * views to onViewClicked. The constructor looks up each view, stores it in the target field and,
 * for click sources, attaches a listener and keeps the view in a private field. unbind undoes this
 * in three steps: it clears the target's fields, removes the listeners through the kept views, and
 * then drops the target. unbind may run only once per instance, because a second call finds no
 * target and throws.
 */
package com.ralrobex.shaHeTravel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

public class TravelHomeFragment_ViewBinding<T extends TravelHomeFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value means the bindings are
   * already released.
   */
  protected T target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can remove that
   * listener later.
   */
  private View view2131296931;

  private View view2131296912;

  private View view2131296932;

  private View view2131296913;

  private View view2131296330;

  private View view2131296722;

  private View view2131296723;

  @UiThread
  public TravelHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted description names the field in that error.
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    View view;
    // Views that are both a field and a click source are looked up once, then cast into the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.relative_wzsh, "field 'relativeWzsh' and method 'onViewClicked'");
    target.relativeWzsh = Utils.castView(view, R.id.relative_wzsh, "field 'relativeWzsh'", RelativeLayout.class);
    view2131296931 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and passes each accepted view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_dhgk, "field 'relativeDhgk' and method 'onViewClicked'");
    target.relativeDhgk = Utils.castView(view, R.id.relative_dhgk, "field 'relativeDhgk'", RelativeLayout.class);
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_zhhw, "field 'relativeZhhw' and method 'onViewClicked'");
    target.relativeZhhw = Utils.castView(view, R.id.relative_zhhw, "field 'relativeZhhw'", RelativeLayout.class);
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_dhyc, "field 'relativeDhyc' and method 'onViewClicked'");
    target.relativeDhyc = Utils.castView(view, R.id.relative_dhyc, "field 'relativeDhyc'", RelativeLayout.class);
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_recyclerView, "field 'hotRecyclerView'", RecyclerView.class);
    target.informationRecyclerView = Utils.findRequiredViewAsType(source, R.id.information_recyclerView, "field 'informationRecyclerView'", RecyclerView.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    target.textLeft = Utils.findRequiredViewAsType(source, R.id.text_left, "field 'textLeft'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.textBar = Utils.findRequiredViewAsType(source, R.id.text_bar, "field 'textBar'", TextView.class);
    // The two "more" links have no field in the fragment; only their listeners are attached.
    view = Utils.findRequiredView(source, R.id.linear_more_hot, "method 'onViewClicked'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_more_information, "method 'onViewClicked'");
    view2131296723 = view;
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
    // A second call finds target already null and fails instead of releasing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields stops it from holding views after its view hierarchy is
    // destroyed.
    target.baseTitleName = null;
    target.relativeWzsh = null;
    target.relativeDhgk = null;
    target.relativeZhhw = null;
    target.relativeDhyc = null;
    target.hotRecyclerView = null;
    target.informationRecyclerView = null;
    target.textCount = null;
    target.baseTitleIcon = null;
    target.baseTitleIconMenu = null;
    target.baseTitleRightText = null;
    target.textLeft = null;
    target.textRight = null;
    target.textBar = null;

    // Removing each listener drops the reference from the view back to the fragment, then the kept
    // view is released.
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;

    // Clearing target last marks this binding as released for the check at the top.
    this.target = null;
  }
}
