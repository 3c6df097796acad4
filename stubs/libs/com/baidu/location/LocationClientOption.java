// Stand-in for Baidu location (com.baidu.location): the SDK is not served by the Maven registry.
package com.baidu.location;

public class LocationClientOption {
    /** Every mode uses all enabled providers. */
    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    int scanSpan;

    /**
     * Stored only; the SDK's mode chooses between GPS and network.
     */
    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    /** Milliseconds between fixes; below 1000 one fix is reported per start(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
