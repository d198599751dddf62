/*
 * Shows a two-item action list, camera or album, passes the user's choice to OnChoosePhotoListener
 * and then closes the list. openCamera builds a timestamped jpg path under FileUtils.BASEFILEPATH,
 * stores it in imagePath and launches a capture intent that writes to that file; getImagePath
 * returns that path afterwards.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.ralrobex.tvstationproject.utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PhotoWindow implements WindowListener{

    private ArrayList<String> photoList = new ArrayList<>();
    private Activity mActivity;

    /**
     * Public request-code constants; this class uses none of them itself, since openCamera takes
     * its code as an argument.
     */
    public static final int SELECT_PHOTO = 0x123;
    public static final int REQUEST_CAMERA_CODE = 0x2E5;
    public static final int PICK_FROM_CAMERA = 0x234;

    /**
     * The same constants serve as the shown labels and as the keys compared in the click listener,
     * so changing a label keeps the matching consistent.
     */
    private final String USECAMERA = "用相机拍照上传";
    private final String USEALBUM = "从相册选择上传";

    private ActionListWindow actionListWindow;

    public PhotoWindow(Activity activity) {
        this.mActivity = activity;
        // initView must run first because the listener is attached to the actionListWindow it
        // creates.
        initView();
        initListener();
    }

    private void initListener() {
        actionListWindow.setOnActionListClickListener(actionName -> {
            if (onChoosePhotoListener != null) {
                if (USECAMERA.equals(actionName)) {
                    onChoosePhotoListener.openCamera();

                } else if (USEALBUM.equals(actionName)) {
                    onChoosePhotoListener.openAlbum();
                }
            }
            // The list closes on every click, even without a listener or a matching label.
            dismissWindow();
        });
    }

    private void initView() {
        actionListWindow = new ActionListWindow(mActivity);
        actionListWindow.addAction(USECAMERA);
        actionListWindow.addAction(USEALBUM);
    }


    /**
     * Null until the first openCamera call; each call replaces it.
     */
    public String imagePath;

    public String getImagePath() {
        return this.imagePath;
    }

    public void openCamera(int code) {
        String captureName = FileUtils.BASEFILEPATH;
        File file = new File(captureName);
        // Creates the folder when it is missing, so the capture app can write into it.
        if (!file.exists()) {
            file.mkdirs();
        }


        long time = System.currentTimeMillis();
        // Gives twelve digits, two each for year, month, day, hour, minute and second.
        String imageName = new SimpleDateFormat("yyMMddHHmmss").format(new Date(time));
        imagePath = captureName + "/" + imageName + ".jpg";
        File saveFile = new File(imagePath);

        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileProvider", saveFile);
        } else {
            uri = Uri.fromFile(saveFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // The result comes back to the activity under the given code.
        mActivity.startActivityForResult(intent, code);
    }

    public void openAlbum() {

    }


    public void setPhotoList(ArrayList<String> photoList) {
        // Copies the entries, so later changes to the caller's list do not affect this one.
        this.photoList.clear();
        this.photoList.addAll(photoList);
    }

    public void openSingleAlbum(int code) {

    }

    @Override
    public void showWindow(View parent) {
        actionListWindow.showWindow(parent);
    }

    @Override
    public void dismissWindow() {
        actionListWindow.dismissWindow();
    }

    private OnChoosePhotoListener onChoosePhotoListener;

    public void setOnChoosePhotoListener(OnChoosePhotoListener onChoosePhotoListener) {
        this.onChoosePhotoListener = onChoosePhotoListener;
    }

    public interface OnChoosePhotoListener {
        void openCamera();

        void openAlbum();
    }
}
