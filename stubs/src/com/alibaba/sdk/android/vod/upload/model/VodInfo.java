// Plain stand-in for the Aliyun VOD upload SDK's VodInfo (the VOD upload service is not available here).
package com.alibaba.sdk.android.vod.upload.model;

/**
 * The title and description a file is uploaded under.
 */
public class VodInfo {

    private String title;
    private String desc;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
