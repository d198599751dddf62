// Plain stand-in for AMap search's LocalWeatherForecast (AMap's weather service is not reachable here).
package com.amap.api.services.weather;

import java.util.List;

/**
 * A city's forecast, day by day.
 */
public class LocalWeatherForecast {

    private final List<LocalDayWeatherForecast> weatherForecast;

    LocalWeatherForecast(List<LocalDayWeatherForecast> weatherForecast) {
        this.weatherForecast = weatherForecast;
    }

    public List<LocalDayWeatherForecast> getWeatherForecast() {
        return weatherForecast;
    }
}
