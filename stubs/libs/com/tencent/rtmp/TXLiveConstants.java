// Stand-in for LiteAV's com.tencent.rtmp.TXLiveConstants (the play events, event keys and render settings the app uses).
package com.tencent.rtmp;

public class TXLiveConstants {
    /** Playback has begun (the first frames are shown). */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    /** The player is loading (starting or buffering). */
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
    /** The video size is known or changed: EVT_PARAM1 is the width, EVT_PARAM2 the height. */
    public static final int PLAY_EVT_CHANGE_RESOLUTION = 2009;

    public static final String EVT_PARAM1 = "EVT_PARAM1";
    public static final String EVT_PARAM2 = "EVT_PARAM2";

    /** Scale the picture to fill the view, cropping what overflows. */
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    /** Scale the picture to fit inside the view, keeping its aspect ratio. */
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;

    /** No rotation of the picture. */
    public static final int RENDER_ROTATION_PORTRAIT = 0;
}
