// Stand-in for LiteAV's com.tencent.rtmp.ITXVodPlayListener (VOD player callbacks).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    /** A play event (TXLiveConstants.PLAY_EVT_*, or a negative error code), on the main thread. */
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    /** Periodic network statistics. */
    void onNetStatus(TXVodPlayer player, Bundle status);
}
