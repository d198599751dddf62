// Plain stand-in for AMap search's LocalWeatherLive (AMap's weather service is not reachable here).
package com.amap.api.services.weather;

/**
 * The weather in a city now.
 */
public class LocalWeatherLive {

    private String weather;
    private String temperature;
    private String humidity;
    private String windDirection;
    private String windPower;

    LocalWeatherLive(String weather, String temperature, String humidity, String windDirection, String windPower) {
        this.weather = weather;
        this.temperature = temperature;
        this.humidity = humidity;
        this.windDirection = windDirection;
        this.windPower = windPower;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindPower() {
        return windPower;
    }
}
