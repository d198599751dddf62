/*
 * Builds a map app's own URI for a driving route to one destination and starts it with an intent
 * limited to that app's package. The three apps expect different coordinate systems, so callers
 * convert first, for example with gcg02ToBd09 for the first one. When the package is missing,
 * startActivity throws and the user sees a short toast instead.
 */
package com.ralrobex.tvstationproject.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Starts route planning to a destination in an installed map app.
 */
public class NavigationUtils {

    /**
     * Baidu Map; lat/lng in BD-09.
     */
    public static void openBaiduMap(Activity activity, double lat, double lng, String address) {
        // The address is URI-encoded because it sits inside the query string, and the app's own
        // package name is passed as the source.
        String uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + Uri.encode(address)
                + "&coord_type=bd09ll&mode=driving&src=" + activity.getPackageName();
        open(activity, uri, "com.baidu.BaiduMap", "未安装百度地图");
    }

    /**
     * AMap; lat/lng in GCJ-02.
     */
    public static void openGaoDeMap(Activity activity, double lat, double lng, String address) {
        String uri = "amapuri://route/plan/?sourceApplication=" + activity.getPackageName() + "&dlat=" + lat + "&dlon=" + lng
                + "&dname=" + Uri.encode(address) + "&dev=0&t=0";
        open(activity, uri, "com.autonavi.minimap", "未安装高德地图");
    }

    /**
     * Tencent Map; lat/lng in GCJ-02.
     */
    public static void openTencent(Activity activity, double lat, double lng, String address) {
        String uri = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(address) + "&tocoord=" + lat + "," + lng
                + "&referer=" + activity.getPackageName();
        open(activity, uri, "com.tencent.map", "未安装腾讯地图");
    }

    private static void open(Activity activity, String uri, String packageName, String notInstalled) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Setting the package stops the intent from resolving to some other app that handles the
        // same scheme.
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, notInstalled, Toast.LENGTH_SHORT).show();
        }
    }
}
