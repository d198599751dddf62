package com.ralrobex.tvstationproject.model;

import java.io.Serializable;

/**
 * One recorded part of an online live.
 */
public class OnlineLiveRecord implements Serializable {
    private String recordStartTime;
    private String recordEndTime;
    private String videoId;
    private int livePlayType;

    public String getRecordStartTime() {
        return recordStartTime;
    }

    public void setRecordStartTime(String recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public String getRecordEndTime() {
        return recordEndTime;
    }

    public void setRecordEndTime(String recordEndTime) {
        this.recordEndTime = recordEndTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getLivePlayType() {
        return livePlayType;
    }

    public void setLivePlayType(int livePlayType) {
        this.livePlayType = livePlayType;
    }
}
