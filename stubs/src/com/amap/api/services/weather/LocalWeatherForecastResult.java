// Plain stand-in for AMap search's LocalWeatherForecastResult (AMap's weather service is not reachable here).
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {

    private final LocalWeatherForecast forecastResult;

    LocalWeatherForecastResult(LocalWeatherForecast forecastResult) {
        this.forecastResult = forecastResult;
    }

    public LocalWeatherForecast getForecastResult() {
        return forecastResult;
    }
}
