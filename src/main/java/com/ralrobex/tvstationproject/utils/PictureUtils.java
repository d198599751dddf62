/*
 * Opens the PictureSelector gallery for one video, one audio file, one photo or several photos.
 * Each method starts the picker activity and returns right away, and the selection comes back to
 * the calling Activity's onActivityResult under the request code passed to forResult.
 */
package com.ralrobex.tvstationproject.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureUtils {

    /**
     * Request code for the audio picker. The video and photo pickers all use
     * PictureConfig.CHOOSE_REQUEST, so onActivityResult cannot tell them apart by code alone.
     */
    public static final int CHOOSE_AUDIO = 1001;

    /**
     * The gallery lists only videos from 10 to 60 seconds long, and in-picker recording stops at
     * 60 seconds.
     */
    public static void chooseSingleVideo(Activity mActivity){
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofVideo()) //视频
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)
                .videoMaxSecond(60)//显示多少秒以内的视频
                .videoMinSecond(10)
                .recordVideoSecond(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Uses its own request code so that onActivityResult can tell an audio result from the image
     * and video pickers.
     */
    public static void chooseSingleAudio(Activity mActivity) {
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofAudio())
                .selectionMode(PictureConfig.SINGLE)
                .forResult(CHOOSE_AUDIO);
    }

    /**
     * isCamera(true) adds a camera entry, so the user can take a new photo as well as pick an
     * existing one.
     */
    public static void chooseSinglePhoto(Activity mActivity) {
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
    }

    /**
     * No selectionMode is set, so the library default applies, and count caps the selection: a
     * count of 9 allows at most nine images.
     */
    public static void chooseMorePhoto(Activity mActivity,int count) {
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .maxSelectNum(count)
                .previewImage(true)
                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
    }
}
