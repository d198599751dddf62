// Plain stand-in for AMap location's AMapLocationClientOption (AMap's location service is not reachable here).
package com.amap.api.location;

/**
 * How often and in which mode a client locates.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /** Satellite and network positions both. */
        Hight_Accuracy
    }

    private long interval = 2000;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
