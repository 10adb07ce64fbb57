/*
 * Stand-in for the Xiongmai FunSDK class com.lib.funsdk.support.utils.TalkManager: two-way audio
 * with a camera. The simulated cameras have no audio, so it only keeps and logs the talk state.
 */
package com.lib.funsdk.support.utils;

import android.util.Log;

import com.lib.funsdk.support.models.FunDevice;

public class TalkManager {

    private static final String TAG = "TalkManager";

    private final FunDevice funDevice;
    private boolean talking;
    private boolean sending;
    private boolean talkSound;

    public TalkManager(FunDevice funDevice) {
        this.funDevice = funDevice;
    }

    public void onStartTalk() {
        talking = true;
        log();
    }

    public void onStopTalk() {
        talking = false;
        sending = false;
        log();
    }

    public void onStartThread() {
        sending = talking;
        log();
    }

    public void onStopThread() {
        sending = false;
        log();
    }

    public void setTalkSound(boolean on) {
        talkSound = on;
        log();
    }

    private void log() {
        Log.i(TAG, (funDevice == null ? "no device" : funDevice.getDevSn()) + ": talk=" + talking
                + " sending=" + sending + " sound=" + talkSound + " (no audio in this stand-in)");
    }
}
