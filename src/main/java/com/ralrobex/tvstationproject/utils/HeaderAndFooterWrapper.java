/*
 * Puts a fixed set of header views above another RecyclerView adapter's rows. Positions below the
 * header count belong to headers; every later position is shifted down by that count and passed to
 * the inner adapter. Each header gets its own view type key from 100000 upward, so
 * onCreateViewHolder can tell a header from an inner row by looking the type up in mHeaderViews.
 */
package com.ralrobex.tvstationproject.utils;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter to put header views before its rows. The inner adapter keeps its own
 * positions (shifted back by the header count) and view types.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * If an inner view type equals a header key, it would get that header's view instead of an
     * inner holder.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private final SparseArray<View> mHeaderViews = new SparseArray<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        // Keys rise with insertion (first header 100000, second 100001), so keyAt(position)
        // returns the header at that position.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    private int getHeadersCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            return mHeaderViews.keyAt(position);
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mHeaderViews.get(viewType);
        if (view != null) {
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getHeadersCount()) {
            // Header views are shown as they were given; there is nothing to bind.
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers and 5 inner rows give 7; position 3 binds inner row 1.
        return getHeadersCount() + mInnerAdapter.getItemCount();
    }
}
