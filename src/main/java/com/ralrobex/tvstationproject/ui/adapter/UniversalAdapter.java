/*
 * Turns a list into ListView or GridView rows that share one layout. getView gets a holder for the
 * recycled row, or a fresh one when there is none, lets the subclass fill it in convert with the
 * position and item, and returns the holder's row view.
 */
package com.ralrobex.tvstationproject.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView adapter over a list with one row layout; subclasses fill rows in convert.
 */
public abstract class UniversalAdapter<T> extends BaseAdapter {

    protected List<T> list;
    protected Context context;
    private int layoutId;

    public UniversalAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not asked for rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UniversalViewHolder holder = UniversalViewHolder.get(convertView, parent, context, layoutId);
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(UniversalViewHolder holder, int position, T item);
}
