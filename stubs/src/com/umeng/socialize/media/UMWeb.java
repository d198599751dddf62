// Plain stand-in for the Umeng share SDK's UMWeb (the share service is not available here).
package com.umeng.socialize.media;

/**
 * A web link to share, with its title. Only the title and the link are shared here, so the
 * description and the thumbnail are taken and not kept.
 */
public class UMWeb {

    private final String url;
    private String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
