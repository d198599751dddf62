// Plain stand-in for the Aliyun VOD upload SDK's VODUploadClientImpl (the VOD upload service is not available here): nothing is sent;
// each added file is checked and reported through the callback on the main looper.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * start() takes the files in the order added: each is reported started, then, if the file
 * exists, its progress (half, then all of its length) and success; a missing file is reported
 * failed.
 */
public class VODUploadClientImpl implements VODUploadClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> mFiles = new ArrayList<>();
    private VODUploadCallback mCallback;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        mCallback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        mFiles.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        info.setUploadAuthAndAddress(uploadAuth, uploadAddress);
    }

    @Override
    public void start() {
        final List<UploadFileInfo> files = new ArrayList<>(mFiles);
        mFiles.clear();
        mHandler.post(() -> {
            for (UploadFileInfo info : files) {
                upload(info);
            }
        });
    }

    private void upload(UploadFileInfo info) {
        mCallback.onUploadStarted(info);
        File file = info.getFilePath() == null ? null : new File(info.getFilePath());
        if (file == null || !file.isFile()) {
            mCallback.onUploadFailed(info, "FileNotExist", "file not exist: " + info.getFilePath());
            return;
        }
        long length = file.length();
        mCallback.onUploadProgress(info, length / 2, length);
        mCallback.onUploadProgress(info, length, length);
        mCallback.onUploadSucceed(info);
    }
}
