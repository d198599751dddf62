/*
 * Binds the single text view of LiveContentFragment and releases it in unbind().
 */
package com.ralrobex.tvstationproject.ui.fragment.home.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

/**
 * Binds LiveContentFragment's views; unbind() clears them again.
 * Written in the form ButterKnife 8.5's annotation processor generates.
 */
public class LiveContentFragment_ViewBinding<T extends LiveContentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveContentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, so owners must call it once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textContent = null;

    this.target = null;
  }
}
