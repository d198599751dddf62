// Plain stand-in for AMap search's LocalDayWeatherForecast (AMap's weather service is not reachable here).
package com.amap.api.services.weather;

/**
 * One day of a city's forecast.
 */
public class LocalDayWeatherForecast {

    private String date;
    private String dayWeather;
    private String dayTemp;
    private String nightTemp;

    LocalDayWeatherForecast(String date, String dayWeather, String dayTemp, String nightTemp) {
        this.date = date;
        this.dayWeather = dayWeather;
        this.dayTemp = dayTemp;
        this.nightTemp = nightTemp;
    }

    public String getDate() {
        return date;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public String getDayTemp() {
        return dayTemp;
    }

    public String getNightTemp() {
        return nightTemp;
    }
}
