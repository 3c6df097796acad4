// Stand-in for Tencent COS's com.tencent.cos.xml.listener.CosXmlProgressListener.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    /** Bytes sent so far and in all. */
    void onProgress(long complete, long target);
}
