/*
 * Supplies a ViewPager with one ImageView per URL in imgs. Each image is loaded through
 * ImageLoader and scaled to fit, and a tap on a page is reported to an optional listener with that
 * page's position.
 */
package com.ralrobex.tvstationproject.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrobex.tvstationproject.utils.ImageLoader;

import java.util.List;

/**
 * Pages of full images for the picture preview. Tapping a page reports its position.
 */
public class ImgBannerAdapter extends PagerAdapter {
    private Context context;
    /**
     * getCount reads this list's size, so a null list throws as soon as the pager asks for a
     * count.
     */
    private List<String> imgs;
    private ImgBannerAdapterListener imgBannerAdapterListener;

    public ImgBannerAdapter(Context context, List<String> imgs) {
        this.context = context;
        this.imgs = imgs;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    /**
     * Each page is the ImageView itself, so the key returned by instantiateItem is compared by
     * identity.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.loadImageUrl(context, imgs.get(position), imageView);
        // The position is captured when the page is built; if no listener is set, the tap does
        // nothing.
        imageView.setOnClickListener(v -> {
            if (imgBannerAdapterListener != null) {
                imgBannerAdapterListener.onItemClick(position);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem returned, which is the page itself.
        container.removeView((View) object);
    }

    /**
     * The listener may be set before or after pages exist, because each click reads this field at
     * tap time.
     */
    public void setImgBannerAdapterListener(ImgBannerAdapterListener imgBannerAdapterListener) {
        this.imgBannerAdapterListener = imgBannerAdapterListener;
    }

    public interface ImgBannerAdapterListener {
        void onItemClick(int position);
    }
}
