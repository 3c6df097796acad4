// Stand-in for LiteAV's com.tencent.rtmp.TXVodPlayConfig (load timeout and reconnect settings).
package com.tencent.rtmp;

public class TXVodPlayConfig {
    /**
     * The retry count stays at 3 in this stub, which has no setter for it, unlike LiteAV, whose
     * TXVodPlayConfig also offers setConnectRetryCount.
     */
    int connectRetryCount = 3;
    int connectRetryInterval = 3;
    int timeout = 10;

    /** Seconds between two attempts to load the video. */
    public void setConnectRetryInterval(int seconds) {
        connectRetryInterval = seconds;
    }

    /** Seconds a load may take before it counts as failed. */
    public void setTimeout(int seconds) {
        timeout = seconds;
    }
}
