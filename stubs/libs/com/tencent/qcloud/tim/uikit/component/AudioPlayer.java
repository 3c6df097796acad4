// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): component.AudioPlayer (voice message playback).
package com.tencent.qcloud.tim.uikit.component;

/** The app's one voice player. The chat stand-in has no voice messages, so nothing is ever playing. */
public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /** Stops the voice message being played: there is none. */
    public void stopPlay() {
    }
}
