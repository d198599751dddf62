/*
 * Wires a RealPersonActivity to its layout. The constructor looks up fourteen views by id and
 * stores them in the activity's fields. Four of them (the title icon, the two person images and
 * the commit text) also send clicks to the activity's single onViewClicked(View) handler. Each
 * clickable view is kept in a private field so that unbind() can detach its listener later.
 * Binding has to happen after the activity's content view is set, and unbind() may run only once;
 * after it, the activity's view fields are null.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds RealPersonActivity's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class RealPersonActivity_ViewBinding<T extends RealPersonActivity> implements Unbinder {
  /**
   * The activity being bound. unbind() sets this to null, which is how a second unbind() call is
   * detected.
   */
  protected T target;

  /**
   * The title icon view is kept only so unbind() can remove the click listener set on it; the next
   * three fields follow the same pattern.
   */
  private View view2131296330;

  private View view2131336058;

  private View view2131357825;

  private View view2131298352;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window.
   * setContentView must already have run, or the required-view lookups fail.
   */
  @UiThread
  public RealPersonActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealPersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the description string, when the id is
    // absent from source. A layout missing any of these views therefore fails at bind time instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it, and fails with a
    // similar described error on a type mismatch.
    target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
    view2131296330 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity's one handler can tell the four
        // clickable views apart by id.
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
    target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
    target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.cardTop = Utils.findRequiredViewAsType(source, R.id.card_top, "field 'cardTop'", CardView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPersonNumber = Utils.findRequiredViewAsType(source, R.id.et_person_number, "field 'etPersonNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_person_back, "field 'ivPersonBack' and method 'onViewClicked'");
    target.ivPersonBack = Utils.castView(view, R.id.iv_person_back, "field 'ivPersonBack'", ImageView.class);
    view2131336058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_front, "field 'ivPersonFront' and method 'onViewClicked'");
    target.ivPersonFront = Utils.castView(view, R.id.iv_person_front, "field 'ivPersonFront'", ImageView.class);
    view2131357825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131298352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAddFront = Utils.findRequiredViewAsType(source, R.id.iv_add_front, "field 'ivAddFront'", ImageView.class);
    target.ivAddBack = Utils.findRequiredViewAsType(source, R.id.iv_add_back, "field 'ivAddBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and rejects a second call, since the first call nulls the
    // field.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleIcon = null;
    target.baseTitleIconMenu = null;
    target.baseTitleName = null;
    target.baseTitleRightText = null;
    target.ivType = null;
    target.tvType = null;
    target.cardTop = null;
    target.etName = null;
    target.etPersonNumber = null;
    target.ivPersonBack = null;
    target.ivPersonFront = null;
    target.tvCommit = null;
    target.ivAddFront = null;
    target.ivAddBack = null;

    // Each listener captures the target. Removing the listeners stops a later click from calling
    // onViewClicked on an activity whose view fields are now null.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131336058.setOnClickListener(null);
    view2131336058 = null;
    view2131357825.setOnClickListener(null);
    view2131357825 = null;
    view2131298352.setOnClickListener(null);
    view2131298352 = null;

    this.target = null;
  }
}
