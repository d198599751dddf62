/*
 * Connects the fragment's annotated view fields to views in an inflated layout and disconnects
 * them again. The constructor looks each id up in source and assigns the typed view to the
 * matching field on target, and unbind sets all fourteen fields and target back to null, so it may
 * run only once per binding.
 */
package com.ralrobex.shaHeTravel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;

public class ShaHeLiveVideoListFragment_ViewBinding<T extends ShaHeLiveVideoListFragment> implements Unbinder {
    /**
     * The fragment being bound; null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public ShaHeLiveVideoListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the quoted field name goes into that error message.
        target.tvDianZanCount = Utils.findRequiredViewAsType(source, R.id.tv_dian_zan_count, "field 'tvDianZanCount'", TextView.class);
        target.linearLike = Utils.findRequiredViewAsType(source, R.id.linear_like, "field 'linearLike'", LinearLayout.class);
        target.tvShouCang = Utils.findRequiredViewAsType(source, R.id.tv_shou_cang, "field 'tvShouCang'", TextView.class);
        target.linearCollect = Utils.findRequiredViewAsType(source, R.id.linear_collect, "field 'linearCollect'", LinearLayout.class);
        target.tvPingjiaCount = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_count, "field 'tvPingjiaCount'", TextView.class);
        target.linearComment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
        target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
        target.linearShare = Utils.findRequiredViewAsType(source, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
        target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvToComment = Utils.findRequiredViewAsType(source, R.id.tv_to_comment, "field 'tvToComment'", TextView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.trlView = Utils.findRequiredViewAsType(source, R.id.trl_view, "field 'trlView'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the references lets the fragment's null checks on trlView see that the view is
        // gone.
        target.tvDianZanCount = null;
        target.linearLike = null;
        target.tvShouCang = null;
        target.linearCollect = null;
        target.tvPingjiaCount = null;
        target.linearComment = null;
        target.tvShareCount = null;
        target.linearShare = null;
        target.linearBottom = null;
        target.recyclerView = null;
        target.tvToComment = null;
        target.ivLike = null;
        target.ivCollect = null;
        target.trlView = null;

        // Cleared last, after every field, so the guard above trips on any later call.
        this.target = null;
    }
}
