/*
 * Connects a WebViewActivity to its layout: it stores the web view, the title text and the
 * relative container on the activity and routes taps on the title icon to onViewClicked. unbind
 * reverses each step and can run only once, since it clears the target it checks.
 */
package com.ralrobex.tvstationproject.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the title icon so unbind can take its click listener off again.
     */
    private View view2131296330;

    @UiThread
    public WebViewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Required lookups throw at bind time if an id is missing or has the wrong view type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.main_web, "field 'webView'", WebView.class);
        target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
        target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.base_title_icon, "method 'onViewClicked'");
        view2131296330 = view;
        // Debounced so that several quick taps trigger onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Null target means this binding has already been unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView = null;
        target.baseTitleName = null;
        target.relative = null;

        view2131296330.setOnClickListener(null);
        view2131296330 = null;

        this.target = null;
    }
}
