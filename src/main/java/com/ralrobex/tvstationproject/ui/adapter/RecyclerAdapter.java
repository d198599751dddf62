/*
 * Turns a list of items into RecyclerView rows that all share one layout. onCreateViewHolder
 * inflates that layout into a ViewHolder, and onBindViewHolder attaches the click and long-click
 * handlers before passing the holder, item and position to the subclass's convert. The listeners
 * live in fields and are read only when a click happens, so they can be set before or after rows
 * are bound.
 */
package com.ralrobex.tvstationproject.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list with one row layout; subclasses fill rows in convert. Click
 * listeners get the adapter's own position (unchanged when a wrapper adds headers).
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so neither onBindViewHolder nor convert is
     * reached.
     */
    protected List<T> list;
    protected Context context;
    private int layoutId;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.get(context, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind installs fresh listeners that replace those from the row's previous item and
        // report the position passed to this bind.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        // Returns true only when a listener is set, which consumes the long press; otherwise false
        // leaves the press unhandled.
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemClick(v, position);
                return true;
            }
            return false;
        });
        convert(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected abstract void convert(ViewHolder holder, T item, int position);
}
