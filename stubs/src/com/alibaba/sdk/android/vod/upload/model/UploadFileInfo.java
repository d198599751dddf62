// Plain stand-in for the Aliyun VOD upload SDK's UploadFileInfo (the VOD upload service is not available here).
package com.alibaba.sdk.android.vod.upload.model;

/**
 * One file added to the upload client, with the auth and address set for it.
 */
public class UploadFileInfo {

    private final String filePath;
    private final VodInfo vodInfo;
    private String uploadAuth;
    private String uploadAddress;

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setUploadAuthAndAddress(String uploadAuth, String uploadAddress) {
        this.uploadAuth = uploadAuth;
        this.uploadAddress = uploadAddress;
    }
}
