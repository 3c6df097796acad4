// Stand-in for vivo push (com.vivo.push): the SDK is not served by the Maven registry.
package com.vivo.push;

public interface IPushActionListener {
    /** state 0 means success. */
    void onStateChanged(int state);
}
