/*
 * Holds one scenic spot's data as plain fields with getters and setters, and has no logic. Values
 * pass through unchanged: nothing is parsed, trimmed or checked. The class is Serializable and
 * every field is a String, int or Integer, so an instance can be written out whole, for example
 * into an Intent extra or a Bundle.
 */
package com.ralrobex.shaHeTravel.model;

import java.io.Serializable;

/**
 * Scenic spot. multImgUrl is a comma separated list, startTime/endTime are "HH:mm".
 */
public class YwTravelScenic implements Serializable {
    private String id;
    private String name;
    private String label;
    private String level;
    private String address;
    private String context;
    private String multImgUrl;
    private String vrFileUrl;
    /**
     * Coordinates are kept as text, so callers that need numbers must parse them and handle null
     * or malformed values themselves.
     */
    private String mapLat;
    private String mapLon;
    /**
     * Both times are stored exactly as given; no check here enforces the format or that endTime
     * falls after startTime.
     */
    private String startTime;
    private String endTime;
    /**
     * A primitive, so a count that was never set reads as 0 and cannot be told apart from a real
     * zero.
     */
    private int commentNum;
    /**
     * Boxed, so getPriceLowest() returns null when no price was set, and unboxing that null into
     * an int throws NullPointerException.
     */
    private Integer priceLowest;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getVrFileUrl() {
        return vrFileUrl;
    }

    public void setVrFileUrl(String vrFileUrl) {
        this.vrFileUrl = vrFileUrl;
    }

    public String getMapLat() {
        return mapLat;
    }

    public void setMapLat(String mapLat) {
        this.mapLat = mapLat;
    }

    public String getMapLon() {
        return mapLon;
    }

    public void setMapLon(String mapLon) {
        this.mapLon = mapLon;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public Integer getPriceLowest() {
        return priceLowest;
    }

    public void setPriceLowest(Integer priceLowest) {
        this.priceLowest = priceLowest;
    }
}
