/*
 * Fills nine view fields of PersonFragment from the root view. It then attaches debouncing
 * listeners to five more views, each looked up by a literal integer id and each calling
 * onViewClicked(View) with the clicked view. Those five views get no fragment field: the binding
 * keeps them in its own fields so that unbind() can detach their listeners after nulling the
 * fragment's fields. unbind() works once per binding.
 */
package com.ralrobex.tvstationproject.ui.fragment.person;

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

import com.ralrobex.tvstationproject.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds PersonFragment's views and click handlers; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class PersonFragment_ViewBinding<T extends PersonFragment> implements Unbinder {
  protected T target;

  /**
   * One field per click view, named after its id; each is read only by unbind().
   */
  private View view2131297369;

  private View view2131296557;

  private View view2131296667;

  private View view2131296732;

  private View view2131296923;

  @UiThread
  public PersonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for all five click lookups, while each anonymous listener captures the final
    // target parameter rather than view.
    View view;
    target.recyclerAction = Utils.findRequiredViewAsType(source, R.id.recycler_action, "field 'recyclerAction'", RecyclerView.class);
    target.relativePersonTop = Utils.findRequiredViewAsType(source, R.id.relative_person_top, "field 'relativePersonTop'", AutoRelativeLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvPersonContent = Utils.findRequiredViewAsType(source, R.id.tv_person_content, "field 'tvPersonContent'", TextView.class);
    target.ivUpdateNickName = Utils.findRequiredViewAsType(source, R.id.iv_update_nickName, "field 'ivUpdateNickName'", ImageView.class);
    target.textJifen = Utils.findRequiredViewAsType(source, R.id.text_jifen, "field 'textJifen'", TextView.class);
    target.linearPersonContent = Utils.findRequiredViewAsType(source, R.id.linear_person_content, "field 'linearPersonContent'", LinearLayout.class);
    target.tvToLogin = Utils.findRequiredViewAsType(source, R.id.tv_to_login, "field 'tvToLogin'", TextView.class);
    // The description names only the method, because no fragment field receives this view; a
    // missing id still throws an IllegalStateException.
    view = Utils.findRequiredView(source, 2131297369, "method 'onViewClicked'");
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; since all five listeners call the same handler, it is the only
        // thing that tells the fragment which one fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296557, "method 'onViewClicked'");
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296667, "method 'onViewClicked'");
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296732, "method 'onViewClicked'");
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296923, "method 'onViewClicked'");
    view2131296923 = view;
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
    // this.target is nulled as the last step, so any second unbind() call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields means the fragment stops referencing these views once unbind() returns.
    target.recyclerAction = null;
    target.relativePersonTop = null;
    target.userIcon = null;
    target.tvUserName = null;
    target.tvPersonContent = null;
    target.ivUpdateNickName = null;
    target.textJifen = null;
    target.linearPersonContent = null;
    target.tvToLogin = null;

    // Each listener is removed before its reference is dropped; once the field is null, the
    // listener can no longer be reached.
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;

    // Clearing the target last leaves the check above as the guard against repeated unbinding.
    this.target = null;
  }
}
