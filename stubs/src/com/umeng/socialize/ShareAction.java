// Plain stand-in for the Umeng share SDK's ShareAction (the share service is not available here): the panel is a plain dialog
// of the platforms; the link is handed to the chosen platform's app with Android's send intent,
// or reported as an error when that app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private UMShareListener mListener;
    private UMWeb mWeb;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    /** Shows the platforms; choosing one shares to it. */
    public void open() {
        String[] labels = new String[mDisplayList.length];
        for (int i = 0; i < mDisplayList.length; i++) {
            labels[i] = label(mDisplayList[i]);
        }
        new AlertDialog.Builder(mActivity)
                .setItems(labels, (dialog, which) -> share(mDisplayList[which]))
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        if (mListener != null) {
            mListener.onStart(platform);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName(platform));
        if (mWeb != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, mWeb.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, mWeb.getTitle() + " " + mWeb.toUrl());
        }
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            if (mListener != null) {
                mListener.onError(platform, new ActivityNotFoundException(label(platform) + " is not installed"));
            }
            return;
        }
        mActivity.startActivity(intent);
        if (mListener != null) {
            mListener.onResult(platform);
        }
    }

    private static String label(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case QQ:
                return "QQ";
            default:
                return "QQ空间";
        }
    }

    private static String packageName(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            default:
                return "com.tencent.mobileqq";
        }
    }
}
