/*
 * Connects MyBranchActivity's annotated fields to views inside the given source view and routes
 * back-icon clicks to onViewClicked. unbind reverses both. Each lookup is a required one, so a
 * layout missing any of these ids fails at bind time. The target is held until unbind, which
 * clears every bound field and removes the click listener. After that, a second unbind call is
 * rejected.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.view.NullView;

public class MyBranchActivity_ViewBinding<T extends MyBranchActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back-icon view after binding so that unbind can detach its listener.
     */
    private View view2131296330;

    @UiThread
    public MyBranchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_listView, "field 'expandableListView'", ExpandableListView.class);
        target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
        // One lookup serves both the field and the click listener. The description names both, so
        // the error raised for a missing id points at each.
        view2131296330 = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
        target.baseTitleIcon = Utils.castView(view2131296330, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
        // The debouncing listener ignores clicks that come in quick succession, so a double tap
        // does not call onViewClicked twice.
        view2131296330.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
        target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
        target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because target was set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.baseTitleName = null;
        target.expandableListView = null;
        target.trlView = null;
        target.baseTitleIcon = null;
        target.baseTitleIconMenu = null;
        target.baseTitleRightText = null;
        target.nullView = null;

        view2131296330.setOnClickListener(null);
        view2131296330 = null;

        this.target = null;
    }
}
