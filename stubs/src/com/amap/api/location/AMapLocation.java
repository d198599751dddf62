// Plain stand-in for AMap location's AMapLocation (AMap's location service is not reachable here): an Android Location
// with the place names found for it and an error code.
package com.amap.api.location;

import android.location.Location;

/**
 * Error code 0 is a position; any other code comes with no position and a detail text.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** Neither fine nor coarse location permission is granted. */
    public static final int ERROR_CODE_NO_PERMISSION = 12;
    /** No location provider is enabled, so no position can be had. */
    public static final int ERROR_CODE_NO_PROVIDER = 13;

    private int errorCode = LOCATION_SUCCESS;
    private String locationDetail = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
