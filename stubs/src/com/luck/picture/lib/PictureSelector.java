// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector:picture_library), not served by the registry: the entry point; hands on to Android's own picker, camera and player.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    private static Context appContext;
    private static int pendingChooseMode = PictureMimeType.ofImage();
    private static int pendingMaxSelectNum = 9;
    private static Uri pendingCaptureUri;
    private static boolean pendingCrop;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** chooseMode is one of PictureMimeType's values. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode);
    }

    /** Plays the video at path (a file path or a uri) in PictureVideoPlayActivity. */
    public void externalPictureVideo(String path) {
        Intent intent = new Intent(activity, PictureVideoPlayActivity.class);
        intent.putExtra(PictureVideoPlayActivity.EXTRA_VIDEO_PATH, path);
        activity.startActivity(intent);
    }

    /** Remembers what the last picker was started for, to read its result. */
    static void pending(int chooseMode, int maxSelectNum, Uri captureUri, boolean crop) {
        pendingChooseMode = chooseMode;
        pendingCrop = crop;
        pendingMaxSelectNum = maxSelectNum;
        pendingCaptureUri = captureUri;
    }

    /**
     * The items a picker started by forResult returned: the uris of the result's clip data or its
     * data uri, or else the photo the camera wrote. At most maxSelectNum of them.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty() && pendingCaptureUri != null) {
            uris.add(pendingCaptureUri);
        }
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            if (result.size() >= pendingMaxSelectNum) {
                break;
            }
            String path = pathOf(uri);
            result.add(new LocalMedia(path, mimeTypeOf(uri, path), pendingCrop ? path : null));
        }
        return result;
    }

    /** The file path behind uri where it has one (file uri, or a provider's _data column), else the uri. */
    private static String pathOf(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = appContext.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (column >= 0 && cursor.moveToFirst() && cursor.getString(column) != null) {
                        return cursor.getString(column);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return uri.toString();
    }

    /** The kind from the provider's or the file name's mime type, else the kind asked for. */
    private static int mimeTypeOf(Uri uri, String path) {
        String type = appContext.getContentResolver().getType(uri);
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(path);
        }
        if (type == null) {
            return pendingChooseMode;
        }
        return type.startsWith("video") ? PictureMimeType.ofVideo()
                : type.startsWith("audio") ? PictureMimeType.ofAudio() : PictureMimeType.ofImage();
    }
}
