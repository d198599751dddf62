/*
 * Supplies ViewPager pages from a list of image URLs, building one full-size, center-cropped
 * ImageView per page and loading the URL into it through ImageLoader. The ImageView itself is the
 * page key: instantiateItem returns it, isViewFromObject matches it by identity and destroyItem
 * removes it from the container.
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
 * Banner pages of the TV tab, one image URL each.
 */
public class TvBannerAdapter extends PagerAdapter {
    private Context context;
    private List<String> bannerList;

    public TvBannerAdapter(Context context, List<String> bannerList) {
        this.context = context;
        this.bannerList = bannerList;
    }

    @Override
    public int getCount() {
        // bannerList must not be null, because its size is read directly as the page count; an
        // empty list gives no pages.
        return bannerList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImageUrl(context, bannerList.get(position), imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
