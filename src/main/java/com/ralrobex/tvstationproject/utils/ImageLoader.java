package com.ralrobex.tvstationproject.utils;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Image loading through Glide. Server images come as absolute URLs or as paths relative to the
 * backend base (API.BASEURL); handleImagePath makes the latter absolute.
 */
public class ImageLoader {

    /**
     * A path not starting with "http" is joined to API.BASEURL; like every request, the URL
     * follows the tvstation.server setting (HttpUtils.serverUrl).
     */
    public static String handleImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        return HttpUtils.serverUrl(path.startsWith("http") ? path : API.BASEURL + path);
    }

    public static String handleThumbnailImagePath(String path) {
        return handleThumbnailImagePath(path, 300, 300);
    }

    /**
     * The absolute URL with the storage's resize request for a w x h thumbnail appended.
     */
    public static String handleThumbnailImagePath(String path, int w, int h) {
        String url = handleImagePath(path);
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + "?x-oss-process=image/resize,m_fill,w_" + w + ",h_" + h;
    }

    public static void loadImageUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(handleImagePath(url)).into(imageView);
    }

    public static void loadThumbnailImageUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(handleThumbnailImagePath(url)).into(imageView);
    }

    public static void loadThumbnailImageUrl(Context context, String url, ImageView imageView, int w, int h) {
        Glide.with(context).load(handleThumbnailImagePath(url, w, h)).into(imageView);
    }

    /**
     * A local file (picked or captured).
     */
    public static void loadImageFile(Context context, String path, ImageView imageView) {
        Glide.with(context).load(new File(path)).into(imageView);
    }

    public static void loadImageResurce(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Blurred background: the image is decoded very small and stretched by the view.
     */
    public static void loadImageBlurUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(handleImagePath(url)).apply(new RequestOptions().override(24, 24)).into(imageView);
    }

    /**
     * Centre-cropped with rounded corners of radius dp.
     */
    public static void loadImageRoundUrl(Context context, String url, int radius, ImageView imageView) {
        int px = (int) (radius * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(handleImagePath(url))
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(px)))
                .into(imageView);
    }

    /**
     * Draws the view's image in greyscale from now on.
     */
    public static void imageToGray(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
