/*
 * Caches child-view lookups for one ListView row and stores itself in the row's tag. get inflates
 * a new row and holder when no recycled view is given, and otherwise takes the holder back out of
 * the recycled view's tag. getView finds each child once and then serves it from the cache.
 */
package com.ralrobex.tvstationproject.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.tvstationproject.utils.ImageLoader;

/**
 * Row holder for ListView/GridView adapters; kept in the row view's tag so a recycled row brings
 * its holder back.
 */
public class UniversalViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    /**
     * Inflates without attaching to parent, because the adapter returns the row itself; the tag
     * links the row to this holder for later reuse.
     */
    private UniversalViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static UniversalViewHolder get(View convertView, ViewGroup parent, Context context, int layoutId) {
        if (convertView == null) {
            return new UniversalViewHolder(context, parent, layoutId);
        }
        // A recycled view must have been built by this class, otherwise its tag is not a
        // UniversalViewHolder and the cast fails.
        return (UniversalViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // An id that is not found is stored as null and searched again on the next call, since a
        // null entry reads the same as no entry.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public UniversalViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * Loads a server image (absolute URL or path relative to the backend) into the ImageView.
     */
    public UniversalViewHolder setImageUrl(Context context, int viewId, String url) {
        ImageView imageView = getView(viewId);
        ImageLoader.loadImageUrl(context, url, imageView);
        return this;
    }
}
