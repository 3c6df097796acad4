// Stand-in for Tencent IM SDK 5.1.62: com.tencent.imsdk.TIMOfflinePushSettings.
package com.tencent.imsdk;

public class TIMOfflinePushSettings {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
