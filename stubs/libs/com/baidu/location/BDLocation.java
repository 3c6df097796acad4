// Stand-in for Baidu location (com.baidu.location): the SDK is not served by the Maven registry.
package com.baidu.location;

/** A fix (or a failure) reported by LocationClient. */
public class BDLocation {
    /** A fresh fix from the GPS provider. */
    public static final int TypeGpsLocation = 61;
    /** A cached fix (the providers' last known location). */
    public static final int TypeOffLineLocation = 66;
    /** A fresh fix from any other provider. */
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final int locType;

    BDLocation(double latitude, double longitude, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }
}
