// Plain stand-in for AMap location's AMapLocationListener (AMap's location service is not reachable here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
