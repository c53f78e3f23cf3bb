// Stand-in for AMap location (com.amap.api.location), written for this project from its callers: one
// position report. errorCode 0 means success; otherwise errorInfo says why.
package com.amap.api.location;

/**
 * Unlike AMap's class, which extends android.location.Location, this stub is a plain object: only
 * latitude and longitude are kept, with none of Location's other methods.
 */
public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;
    private final String[] fields;
    private final double latitude;
    private final double longitude;

    AMapLocation(int errorCode, String errorInfo, String[] fields, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.fields = fields;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    private String field(int index) {
        return index < fields.length ? fields[index].trim() : "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return field(0);
    }

    public String getCity() {
        return field(1);
    }

    public String getDistrict() {
        return field(2);
    }

    public String getAoiName() {
        return field(3);
    }

    public String getStreet() {
        return field(4);
    }

    public String getAddress() {
        return field(5);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCityCode() {
        return field(8);
    }

    public String getAdCode() {
        return field(9);
    }
}
