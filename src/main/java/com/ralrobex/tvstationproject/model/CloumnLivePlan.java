/*
 * Holds one schedule entry's begin time, end time and programme title as strings.
 */
package com.ralrobex.tvstationproject.model;

/**
 * One programme of a channel schedule.
 */
public class CloumnLivePlan {
    /**
     * The times stay as text; nothing here parses them or compares begin with end.
     */
    private String liveBeginTime;
    private String liveEndTime;
    private String liveWhat;

    public String getLiveBeginTime() {
        return liveBeginTime;
    }

    public void setLiveBeginTime(String liveBeginTime) {
        this.liveBeginTime = liveBeginTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public String getLiveWhat() {
        return liveWhat;
    }

    public void setLiveWhat(String liveWhat) {
        this.liveWhat = liveWhat;
    }
}
