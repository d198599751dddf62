/*
 * Describes one point inside a scenic spot: its name, text, images, an audio description URL and a
 * VR file URL, all held as strings behind getters and setters. It is Serializable and every field
 * is a String, so an instance can be passed whole between screens.
 */
package com.ralrobex.shaHeTravel.model;

import java.io.Serializable;

/**
 * Point inside a scenic spot with its audio guide.
 */
public class YwTravelScenicPoint implements Serializable {
    private String name;
    private String context;
    private String multImgUrl;
    /**
     * URL of the point's audio description. It stays null when none was set.
     */
    private String voiceDescUrl;
    private String vrFileUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getMultImgUrl() {
        return multImgUrl;
    }

    public void setMultImgUrl(String multImgUrl) {
        this.multImgUrl = multImgUrl;
    }

    public String getVoiceDescUrl() {
        return voiceDescUrl;
    }

    public void setVoiceDescUrl(String voiceDescUrl) {
        this.voiceDescUrl = voiceDescUrl;
    }

    public String getVrFileUrl() {
        return vrFileUrl;
    }

    public void setVrFileUrl(String vrFileUrl) {
        this.vrFileUrl = vrFileUrl;
    }
}
