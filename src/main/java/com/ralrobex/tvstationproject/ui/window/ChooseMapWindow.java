/*
 * A popup that offers three map apps for navigating to one stored point. setLocation parses the
 * coordinates from strings. Each option closes the window and hands latitude, longitude and
 * address to NavigationUtils, and the first option passes the point through
 * CoordinateConvertUtils.gcg02ToBd09 first.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseWindow;
import com.ralrobex.tvstationproject.utils.CoordinateConvertUtils;
import com.ralrobex.tvstationproject.utils.NavigationUtils;

public class ChooseMapWindow extends BaseWindow {
    /**
     * These stay 0.0 until setLocation parses successfully.
     */
    private double latitude, longitude;
    private String address;

    public ChooseMapWindow(Activity mActivity) {
        super(mActivity);
        initView();
    }

    private void initView() {
        View mapView = LayoutInflater.from(mActivity).inflate(R.layout.map_choose_layout, null);
        initPopupWindow(mapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, -1);
        mapView.findViewById(R.id.lienar_baidu_map)
                .setOnClickListener(v -> {
                    dismissWindow();
                    // The converter takes longitude first, then latitude, and its result fields
                    // are passed on as lat and lng. The other two options get the raw values.
                    CoordinateConvertUtils.Point point = CoordinateConvertUtils.gcg02ToBd09(longitude, latitude);
                    NavigationUtils.openBaiduMap(mActivity, point.lat, point.lng, address);
                });
        mapView.findViewById(R.id.lienar_gd_map)
                .setOnClickListener(v -> {
                    dismissWindow();
                    NavigationUtils.openGaoDeMap(mActivity, latitude, longitude, address);
                });

        mapView.findViewById(R.id.lienar_tx_map)
                .setOnClickListener(v -> {
                    dismissWindow();
                    NavigationUtils.openTencent(mActivity, latitude, longitude, address);
                });
    }

    public void setLocation(String latitude, String longitude, String address) {
        // If parsing throws, the remaining assignments are skipped. A bad longitude leaves
        // latitude already updated and address unchanged.
        try {
            this.latitude = Double.valueOf(latitude);
            this.longitude = Double.valueOf(longitude);
            this.address = address;
        } catch (Exception e) {

        }
    }
}
