// Stand-in for LiteAV's com.tencent.ugc.TXRecordCommon (recorder config, listener and result types).
package com.tencent.ugc;

import android.os.Bundle;

public class TXRecordCommon {

    /** Camera recording settings; durations are in milliseconds. */
    public static class TXUGCSimpleConfig {
        /** 0 low (360x640), 1 medium (540x960), 2 high (720x1280). */
        public int videoQuality = 1;
        public int minDuration = 5000;
        public int maxDuration = 60000;
        public boolean isFront = true;
        public boolean touchFocus = true;
    }

    public interface ITXVideoRecordListener {
        /** Events such as 3 (camera cannot be opened) and 4 (microphone cannot be opened). */
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    /** retCode below 0 is a failure (descMsg tells why); otherwise videoPath and coverPath hold the files. */
    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }
}
