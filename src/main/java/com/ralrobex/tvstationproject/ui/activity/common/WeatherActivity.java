/*
 * Shows live weather and a multi-day forecast for the city the device is in. onCreate binds the
 * views, then initView starts the shared LocationUtils and builds a four-column grid adapter over
 * mList, and only then does initListener register the location callback. Each location that
 * arrives sets the title to its city and starts two separate asynchronous weather searches. The
 * live search fills three text views; the forecast search refills mList and refreshes the grid.
 * onDestroy detaches from LocationUtils.
 */
package com.ralrobex.tvstationproject.ui.activity.common;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

public class WeatherActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.text_current_wen_du)
    TextView textCurrentWenDu;
    @BindView(R.id.text_tian_qi)
    TextView textTianQi;
    @BindView(R.id.text_wen_du)
    TextView textWenDu;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Built in initView, before any search can start, so the forecast callback can always notify
     * it.
     */
    private RecyclerAdapter<LocalDayWeatherForecast> mAdapter;
    /**
     * Handed to the adapter at construction; the forecast callback replaces its contents in place
     * rather than assigning a new list.
     */
    private List<LocalDayWeatherForecast> mList = new ArrayList<>();
    private LocationUtils locationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        // Must follow setContentView, since binding looks the annotated views up in the layout
        // just inflated.
        ButterKnife.bind(this);
        initView();
        // Must run after initView, because it uses the locationUtils instance that initView
        // obtains.
        initListener();
    }

    @Override
    protected void onDestroy() {
        // The shared LocationUtils outlives this screen, so it stops and lets go of the listener.
        locationUtils.stopLocation();
        locationUtils.setOnLocationListener(null);
        super.onDestroy();
    }

    private void initListener() {
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onReceiveLocation(AMapLocation logAMapLocation) {
                // The same city string names the title and both queries; the two searches finish
                // independently, so either part of the screen may update first.
                baseTitleName.setText(logAMapLocation.getCity());
                getWeatherLive(logAMapLocation.getCity());
                //查询天气预报
                getWeatherForecast(logAMapLocation.getCity());

            }

            @Override
            public void onConnectHotSpotMessage(String netType, int connectionType) {
            }
        });
    }

    /*
    获取实时天气
     */
    private void getWeatherLive(String cityName) {
        WeatherSearchQuery mquery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        WeatherSearch mweathersearch = new WeatherSearch(mActivity);
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
                // Only a result code of 1000 with a non-null live result touches the views; any
                // other outcome leaves the previous text in place.
                if (rCode == 1000) {
                    if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                        LocalWeatherLive weatherlive = weatherLiveResult.getLiveResult();
                        textTianQi.setText(weatherlive.getWeather());
                        textCurrentWenDu.setText(weatherlive.getTemperature() + "°");
                        // For humidity 60, direction 东 and power 3 this reads "湿度60%     东风
                        // 3级", with five spaces between the parts.
                        textWenDu.setText("湿度" + weatherlive.getHumidity() + "%" + "     " + weatherlive.getWindDirection() + "风" + "     " + weatherlive.getWindPower() + "级");
                    }
                }
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
                JSON.toJSONString(localWeatherForecastResult);
                Log.e("", "");
            }
        });
        // A fresh WeatherSearch and query are made per call, so one location update never reuses
        // another update's search object.
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    /*
    获取天气预报
     */
    private void getWeatherForecast(String cityName) {
        WeatherSearchQuery mquery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_FORECAST);
        WeatherSearch mweathersearch = new WeatherSearch(mActivity);
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
                Log.e("", "");
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
                // A failed code, a null result or a null forecast leaves the grid as it was
                // instead of clearing it.
                if (i != 1000 || localWeatherForecastResult == null || localWeatherForecastResult.getForecastResult() == null) {
                    return;
                }
                List<LocalDayWeatherForecast> weatherForecast = localWeatherForecastResult.getForecastResult().getWeatherForecast();
                // Clearing first makes each successful result replace the old days rather than
                // append to them.
                mList.clear();
                mList.addAll(weatherForecast);
                mAdapter.notifyDataSetChanged();
            }
        });
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    /**
     * Expects a non-null description. The checks run in this order and the first character found
     * wins, so text holding both 阴 and 雨 gets the 阴 icon; text matching none falls back to the 晴
     * icon.
     */
    private int getWeatherIcon(String weather) {
        if (weather.contains("晴")) {
            return R.mipmap.icon_qing_tian;
        } else if (weather.contains("阴")) {
            return R.mipmap.icon_yin_tian;
        } else if (weather.contains("雨")) {
            return R.mipmap.icon_xia_yu;
        } else if (weather.contains("雪")) {
            return R.mipmap.icon_xia_xue;
        } else if (weather.contains("雷")) {
            return R.mipmap.icon_da_lei;
        } else if (weather.contains("多云")) {
            return R.mipmap.icon_duo_yun;
        } else {
            return R.mipmap.icon_qing_tian;
        }
    }

    private void initView() {
        locationUtils = LocationUtils.getInstance(mActivity);
        locationUtils.startLocation();
        mAdapter = new RecyclerAdapter<LocalDayWeatherForecast>(mActivity, mList, R.layout.weather_item_layout) {
            @Override
            protected void convert(ViewHolder holder, LocalDayWeatherForecast bean, int position) {
                String dayWeather = bean.getDayWeather();
                int weatherIcon = getWeatherIcon(dayWeather);
                ImageView view = holder.getView(R.id.iv_tian_qi);
                view.setImageResource(weatherIcon);
                // Night temperature comes first, so night 12 and day 20 show as "12°/20°".
                String weather = bean.getNightTemp() + "°/" + bean.getDayTemp() + "°";
                holder.setText(R.id.text_wen_du, weather);
                holder.setText(R.id.text_time, bean.getDate());

            }
        };
        // Four columns, so each forecast day takes one cell of a row.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        finish();
    }
}
