/*
 * Wires the views of a ShLiveListFragment layout into that fragment's fields and sends taps on the
 * title icon to target.onViewClicked. The constructor looks up each id in source and stores the
 * view on the target. unbind later nulls those fields and detaches the click listener, so the
 * fragment holds no views once its view is gone. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.ralrobex.shaHeTravel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.view.NullView;

public class ShLiveListFragment_ViewBinding<T extends ShLiveListFragment> implements Unbinder {
    protected T target;

    /**
     * Kept here so unbind can remove the listener even after the target's baseTitleIcon field has
     * been cleared.
     */
    private View baseTitleIconView;

    @UiThread
    public ShLiveListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
        target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
        target.textBar = Utils.findRequiredViewAsType(source, R.id.text_bar, "field 'textBar'", TextView.class);
        View view;
        // Looked up untyped first because the same view both fills a field and receives the click
        // listener.
        view = Utils.findRequiredView(source, R.id.base_title_icon, "field 'baseTitleIcon' and method 'onViewClicked'");
        target.baseTitleIcon = Utils.castView(view, R.id.base_title_icon, "field 'baseTitleIcon'", ImageView.class);
        baseTitleIconView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a burst of taps
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.baseTitleName = Utils.findRequiredViewAsType(source, R.id.base_title_name, "field 'baseTitleName'", TextView.class);
        target.baseTitleIconMenu = Utils.findRequiredViewAsType(source, R.id.base_title_icon_menu, "field 'baseTitleIconMenu'", ImageView.class);
        target.baseTitleRightText = Utils.findRequiredViewAsType(source, R.id.base_title_right_text, "field 'baseTitleRightText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.trlView = null;
        target.nullView = null;
        target.textBar = null;
        target.baseTitleIcon = null;
        target.baseTitleName = null;
        target.baseTitleIconMenu = null;
        target.baseTitleRightText = null;

        // Clearing the listener drops the anonymous listener's reference to the target.
        baseTitleIconView.setOnClickListener(null);
        baseTitleIconView = null;

        this.target = null;
    }
}
