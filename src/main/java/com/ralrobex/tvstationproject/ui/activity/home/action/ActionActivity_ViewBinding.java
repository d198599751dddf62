/*
 * Connects an ActionActivity to its layout: five title-bar and container views are stored on the
 * activity, and the title icon also sends taps to onViewClicked. unbind clears all five fields,
 * removes that listener and drops the target, so it can succeed only once.
 */
package com.ralrobex.tvstationproject.ui.activity.home.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

public class ActionActivity_ViewBinding<T extends ActionActivity> implements Unbinder {
    protected T target;

    /**
     * Retains the title icon so unbind can detach the listener set on it.
     */
    private View view2131296330;

    @UiThread
    public ActionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The title icon is both a bound field and a click target, so it is found once and then
        // cast, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
        target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
        view2131296330 = view;
        // Debouncing keeps a quick double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
        target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
        target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
        target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.baseTitleIcon = null;
        target.baseTitleName = null;
        target.baseTitleIconMenu = null;
        target.baseTitleRightText = null;
        target.relative = null;

        // Removing the listener stops a later tap from reaching an activity whose fields are now
        // null.
        view2131296330.setOnClickListener(null);
        view2131296330 = null;

        this.target = null;
    }
}
