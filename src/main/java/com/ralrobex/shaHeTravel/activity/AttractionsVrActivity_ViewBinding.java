/*
 * Binds five views of an AttractionsVrActivity layout into the target's fields and sends clicks on
 * the back and menu icons to target.onViewClicked. The constructor must run before those fields
 * are used. unbind clears the fields and listeners once, and a second call throws.
 */
package com.ralrobex.shaHeTravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.view.Mp3PlayerView;

public class AttractionsVrActivity_ViewBinding<T extends AttractionsVrActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the next one hold the two clickable views, so unbind can detach their
   * listeners.
   */
  private View view2131296330;

  private View view2131296333;

  @UiThread
  public AttractionsVrActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.paNormalView = Utils.findRequiredViewAsType(source, R.id.pano_view, "field 'paNormalView'", VrPanoramaView.class);
    target.mp3View = Utils.findRequiredViewAsType(source, R.id.mp3_view, "field 'mp3View'", Mp3PlayerView.class);
    target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    // The back icon gets no field. The binding keeps only this reference and the listener.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "method 'onViewClicked'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The menu icon was already bound as baseTitleIconMenu, so this looks up the same view again
    // to attach its listener.
    view = Utils.findRequiredView(source, R.id.base_title_icon_menu, "method 'onViewClicked'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both icons call the same onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleName = null;
    target.paNormalView = null;
    target.mp3View = null;
    target.baseTitleIconMenu = null;
    target.textContent = null;

    // Removing the listeners keeps the views from holding the activity through the anonymous
    // listener classes.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;

    this.target = null;
  }
}
