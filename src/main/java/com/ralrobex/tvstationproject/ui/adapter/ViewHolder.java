/*
 * Wraps one inflated row of RecyclerAdapter and caches lookups of its child views by id. get
 * inflates the layout into a new holder, and getView finds a child on first request and reuses it
 * afterwards. The setters build on getView and return this, so calls can be chained.
 */
package com.ralrobex.tvstationproject.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.tvstationproject.utils.ImageLoader;

/**
 * Row holder of RecyclerAdapter; finds child views once and keeps them.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public static ViewHolder get(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public ViewHolder setText(int viewId, String text) {
        // The id must name a TextView or a subclass of it; otherwise the cast inside getView fails
        // at this assignment.
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * Loads a server image (absolute URL or path relative to the backend) into the ImageView.
     */
    public ViewHolder setImageUrl(Context context, int viewId, String url) {
        ImageView imageView = getView(viewId);
        ImageLoader.loadImageUrl(context, url, imageView);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        // The same cast rule applies: the id has to name an ImageView.
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }
}
