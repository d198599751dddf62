// Plain stand-in for AMap search's LocalWeatherLiveResult (AMap's weather service is not reachable here).
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {

    private final LocalWeatherLive liveResult;

    LocalWeatherLiveResult(LocalWeatherLive liveResult) {
        this.liveResult = liveResult;
    }

    public LocalWeatherLive getLiveResult() {
        return liveResult;
    }
}
