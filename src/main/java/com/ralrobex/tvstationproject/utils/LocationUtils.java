/*
 * Wraps the AMap location client. The constructor builds the client in high-accuracy mode with the
 * given update interval and attaches an inner listener. After startLocation, each result passes
 * through that listener to the caller's OnLocationListener. By default location stops after the
 * first result, whether it succeeded or failed.
 */
package com.ralrobex.tvstationproject.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * AMapLocationMode 获取定位的模式：
 * AMapLocationMode.Battery_Saving(低功耗模式)
 * AMapLocationMode.Device_Sensors(仅设备模式)
 * AMapLocationMode.Hight_Accuracy(高精度模式)
 *
 * 获取定位详情：AMapLocation.getLocationDetail()
 *
 * 获取定位错误码：AMapLocation.getErrorCode
 *
 */
public class LocationUtils {
    private Context mContext;

    private AMapLocationListener myListener = new MyLocationListener();

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;//声明AMapLocationClient类对象,声明AMapLocationClientOption对象
    /**
     * True means one callback and then stop; set it to false before startLocation to get repeated
     * updates every interval. It is checked on each result, so a change takes effect at the next
     * one.
     */
    public boolean isStopLocation = true;//标识收到定位结果后是否停止定位
    /**
     * Milliseconds: the default of 2000 means one update every two seconds. It is read only by
     * initMap during construction, so changing the field later does not affect a client that
     * already exists.
     */
    public long interval = 2000;
    private OnLocationListener onLocationListener;

    /**
     * Returns a new instance with its own client on every call; it is not a shared singleton.
     */
    public static LocationUtils getInstance(Context mContext){
        return new LocationUtils(mContext,2000);
    }

    public static LocationUtils getInstance(Context mContext,long interval){
        return new LocationUtils(mContext,interval);
    }

    /**
     * The listener and options are attached here, before any startLocation call; setLocationOption
     * comes last so it applies the interval already stored.
     */
    private void initMap(Context mContext) {
        mlocationClient = new AMapLocationClient(mContext);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(myListener);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(interval);
        mlocationClient.setLocationOption(mLocationOption);
    }

    public void startLocation(){
        // Set the OnLocationListener first: any result that arrives while it is null is dropped.
        mlocationClient.startLocation();
    }
    public void stopLocation(){
        mlocationClient.stopLocation();
    }

    public LocationUtils(Context mContext,long interval) {
        this.mContext = mContext;
        this.interval = interval;
        initMap(mContext);
    }

    public class MyLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A success code goes to onReceiveLocation; any other code goes to
            // onConnectHotSpotMessage together with the detail text.
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                if (onLocationListener != null)
                    onLocationListener.onReceiveLocation(amapLocation);
            } else {
                if (onLocationListener != null)
                    onLocationListener.onConnectHotSpotMessage(amapLocation.getLocationDetail(), amapLocation.getErrorCode());
            }
            // Runs after dispatch on both paths, so with isStopLocation true even a failed first
            // attempt ends location.
            if (isStopLocation) {
                stopLocation();
            }
        }
    }


    public void setOnLocationListener(OnLocationListener onLocationListener){
        this.onLocationListener = onLocationListener;
    }

    public interface OnLocationListener{
        void onReceiveLocation(AMapLocation amapLocation);
        void onConnectHotSpotMessage(String msg,int code);
    }
}
