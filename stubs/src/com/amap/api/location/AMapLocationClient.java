// Plain stand-in for AMap location's AMapLocationClient (AMap's location service is not reachable here): it reports the
// device's own position from Android's LocationManager, named with Android's Geocoder where one
// is present.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * startLocation() reports the newest last-known position of the GPS and network providers at
 * once (on the main looper), then every update the enabled providers give, no more often than the
 * option's interval, until stopLocation(). Without location permission, or with no enabled
 * provider and no known position, it reports an error instead.
 */
public class AMapLocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    private final LocationListener mUpdateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(toAMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mStarted = true;
        if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            report(error(AMapLocation.ERROR_CODE_NO_PERMISSION, "缺少定位权限"));
            return;
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        boolean anyEnabled = false;
        for (String provider : PROVIDERS) {
            if (!manager.isProviderEnabled(provider)) {
                continue;
            }
            anyEnabled = true;
            Location known = manager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) {
                last = known;
            }
            manager.requestLocationUpdates(provider, mOption.getInterval(), 0, mUpdateListener, Looper.getMainLooper());
        }
        if (last != null) {
            report(toAMapLocation(last));
        } else if (!anyEnabled) {
            report(error(AMapLocation.ERROR_CODE_NO_PROVIDER, "定位服务未开启"));
        }
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(mUpdateListener);
    }

    private void report(AMapLocation location) {
        mHandler.post(() -> {
            if (mStarted && mListener != null) {
                mListener.onLocationChanged(location);
            }
        });
    }

    private static AMapLocation error(int code, String detail) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setLocationDetail(detail);
        return location;
    }

    private AMapLocation toAMapLocation(Location location) {
        // The position is Android's own WGS-84 fix, copied unchanged. AMap's client reports GCJ-02
        // coordinates in mainland China. Place names come from Android's Geocoder rather than
        // AMap's own service, so they stay empty when no Geocoder is present or the lookup fails.
        AMapLocation result = new AMapLocation(location);
        if (!Geocoder.isPresent()) {
            return result;
        }
        try {
            List<Address> addresses = new Geocoder(mContext, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                result.setCountry(nonNull(address.getCountryName()));
                result.setProvince(nonNull(address.getAdminArea()));
                result.setCity(nonNull(address.getLocality()));
                result.setDistrict(nonNull(address.getSubLocality()));
                result.setAddress(nonNull(address.getAddressLine(0)));
            }
        } catch (Exception e) {
            // No place names: the position is reported without them.
        }
        return result;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
