// Plain stand-in for AMap search's WeatherSearch (AMap's weather service is not reachable here): it answers from the data
// file /amap/weather.json on the class path, which holds a few cities.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The answer is posted to the main looper with code 1000 when the data file has the city (a
 * trailing 市 is ignored on either side), or with CODE_NO_CITY and a null result when it has not.
 */
public class WeatherSearch {

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    /** Success. */
    public static final int CODE_SUCCESS = 1000;
    /** The data file has no weather for the city asked (this stand-in's own code). */
    public static final int CODE_NO_CITY = 1901;

    private static final String DATA_FILE = "/amap/weather.json";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WeatherSearchQuery mQuery;
    private OnWeatherSearchListener mListener;

    public WeatherSearch(Context context) {
    }

    public void setQuery(WeatherSearchQuery query) {
        mQuery = query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        mListener = listener;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery query = mQuery;
        mHandler.post(() -> {
            // Only city names listed in the data file match. AMap's service also accepts a city's
            // adcode, which finds nothing here and gives CODE_NO_CITY.
            JSONObject city = findCity(query.getCity());
            if (query.getType() == WeatherSearchQuery.WEATHER_TYPE_LIVE) {
                if (city == null) {
                    mListener.onWeatherLiveSearched(null, CODE_NO_CITY);
                    return;
                }
                JSONObject live = city.optJSONObject("live");
                mListener.onWeatherLiveSearched(new LocalWeatherLiveResult(new LocalWeatherLive(
                        live.optString("weather"), live.optString("temperature"), live.optString("humidity"),
                        live.optString("windDirection"), live.optString("windPower"))), CODE_SUCCESS);
            } else {
                if (city == null) {
                    mListener.onWeatherForecastSearched(null, CODE_NO_CITY);
                    return;
                }
                JSONArray days = city.optJSONArray("forecast");
                List<LocalDayWeatherForecast> list = new ArrayList<>();
                for (int i = 0; i < days.length(); i++) {
                    JSONObject day = days.optJSONObject(i);
                    list.add(new LocalDayWeatherForecast(day.optString("date"), day.optString("dayWeather"),
                            day.optString("dayTemp"), day.optString("nightTemp")));
                }
                mListener.onWeatherForecastSearched(new LocalWeatherForecastResult(
                        new LocalWeatherForecast(list)), CODE_SUCCESS);
            }
        });
    }

    private static JSONObject findCity(String name) {
        if (name == null) {
            return null;
        }
        String wanted = stripShi(name.trim());
        try (InputStream in = WeatherSearch.class.getResourceAsStream(DATA_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONArray cities = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("cities");
            for (int i = 0; i < cities.length(); i++) {
                JSONObject city = cities.getJSONObject(i);
                if (!wanted.isEmpty() && stripShi(city.getString("city")).equals(wanted)) {
                    return city;
                }
            }
        } catch (Exception e) {
            // An unreadable or malformed data file throws here, inside the runnable on the main
            // looper. AMap's search reports failures through the listener's rCode instead.
            throw new IllegalStateException("weather data file " + DATA_FILE + " unreadable", e);
        }
        return null;
    }

    private static String stripShi(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }
}
