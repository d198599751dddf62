/*
 * Moves a point between two map coordinate systems with a closed formula: small sine and cosine
 * offsets are added to the polar radius and angle of (lng, lat), then fixed offsets are added.
 */
package com.ralrobex.tvstationproject.utils;

/**
 * Converts coordinates between map systems.
 */
public class CoordinateConvertUtils {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static class Point {
        public double lat;
        public double lng;

        public Point(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }

    /**
     * GCJ-02 (AMap, Tencent) to BD-09 (Baidu). Takes longitude first.
     */
    public static Point gcg02ToBd09(double lng, double lat) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        // lat comes from the sine term and lng from the cosine term; Point takes lat first.
        return new Point(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
