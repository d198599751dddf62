// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector:picture_library), not served by the registry: the picker settings, ending in forResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * forResult starts Android's own content picker for the chosen kind (several items when
 * maxSelectNum allows it and the mode is not SINGLE); with isCamera, which is on unless turned off,
 * a chooser also offers the camera (or the sound recorder for audio). Previews, cropping and the
 * gallery's video length limits belong to the original's own gallery and do nothing here; with
 * enableCrop the picked image is handed on as its own crop.
 */
public class PictureSelectionModel {

    private final Activity activity;
    private final int chooseMode;
    private boolean camera = true;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private int recordVideoSecond;
    private boolean crop;

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Camera recordings of video stop after this many seconds. */
    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        this.recordVideoSecond = recordVideoSecond;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean previewVideo) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.crop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        return this;
    }

    public PictureSelectionModel videoMinSecond(int videoMinSecond) {
        return this;
    }

    public void forResult(int requestCode) {
        int max = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        String type = chooseMode == PictureMimeType.ofVideo() ? "video/*"
                : chooseMode == PictureMimeType.ofAudio() ? "audio/*" : "image/*";
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(type);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);

        Uri captureUri = null;
        Intent intent = pick;
        if (camera) {
            Intent capture;
            if (chooseMode == PictureMimeType.ofVideo()) {
                capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                if (recordVideoSecond > 0) {
                    capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
                }
            } else if (chooseMode == PictureMimeType.ofAudio()) {
                capture = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            } else {
                // The camera writes the photo into a new media store entry, read back when it
                // returns no uri of its own.
                captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new ContentValues());
                capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            }
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        PictureSelector.pending(chooseMode, max, captureUri, crop);
        activity.startActivityForResult(intent, requestCode);
    }
}
