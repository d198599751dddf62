/*
 * Wraps a YwTravelScenic for list display, together with its most recent YwTravelScenicComment, a
 * distance and a heat value. It only holds references and computes nothing, and either object may
 * be null.
 */
package com.ralrobex.shaHeTravel.model;

/**
 * Scenic spot list entry with its latest comment, distance and heat.
 */
public class YwTravelScenicList {
    private YwTravelScenic travelScenic;
    private YwTravelScenicComment lastComment;
    /**
     * An int, so an unset distance reads as 0, the same as a real zero distance.
     */
    private int distance;
    /**
     * Boxed, so null means no heat value was set.
     */
    private Integer hotCentent;

    public YwTravelScenic getTravelScenic() {
        return travelScenic;
    }

    public void setTravelScenic(YwTravelScenic travelScenic) {
        this.travelScenic = travelScenic;
    }

    public YwTravelScenicComment getLastComment() {
        return lastComment;
    }

    public void setLastComment(YwTravelScenicComment lastComment) {
        this.lastComment = lastComment;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public Integer getHotCentent() {
        return hotCentent;
    }

    public void setHotCentent(Integer hotCentent) {
        this.hotCentent = hotCentent;
    }
}
