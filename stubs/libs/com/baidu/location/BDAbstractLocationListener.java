// Stand-in for Baidu location (com.baidu.location): the SDK is not served by the Maven registry.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    /** Called on the main thread. */
    public abstract void onReceiveLocation(BDLocation location);
}
