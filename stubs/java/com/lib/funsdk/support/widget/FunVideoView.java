/*
 * Stand-in for the Xiongmai FunSDK view com.lib.funsdk.support.widget.FunVideoView: the live-video
 * view of a camera. It is a real FrameLayout (usable from XML) that plays nothing: this build has
 * no camera media player. setRealDevice reports buffering end and then an error to the listeners
 * (FunError.EE_NO_MEDIA, or EE_DEVICE_NOT_FOUND for a camera the simulated cloud doesn't know), so
 * isPlaying() stays false and snapshots and recordings are refused (null path, bRecord false).
 */
package com.lib.funsdk.support.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.models.FunStreamType;

public class FunVideoView extends FrameLayout {

    public boolean bRecord;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private FunStreamType streamType = FunStreamType.STREAM_MAIN;
    private String devSn;
    private int channel;
    private boolean fishEye;
    private boolean mediaSound;
    private boolean paused;
    private String filePath;
    private Runnable pendingOpen;

    public FunVideoView(Context context) {
        this(context, null);
    }

    public FunVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setFishEye(boolean fishEye) {
        this.fishEye = fishEye;
    }

    public void setStreamType(FunStreamType streamType) {
        this.streamType = streamType;
    }

    public FunStreamType getStreamType() {
        return streamType;
    }

    public void setMediaSound(boolean on) {
        mediaSound = on;
    }

    /** Opens the stream of a camera channel; the outcome reaches the listeners on the main thread. */
    public void setRealDevice(String devSn, int channel) {
        stopPlayback();
        this.devSn = devSn;
        this.channel = channel;
        final int error = FunSupport.getInstance().findDeviceBySn(devSn) == null
                ? FunError.EE_DEVICE_NOT_FOUND : FunError.EE_NO_MEDIA;
        pendingOpen = new Runnable() {
            @Override
            public void run() {
                pendingOpen = null;
                if (onInfoListener != null) {
                    onInfoListener.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                }
                if (onErrorListener != null) {
                    onErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, error);
                }
            }
        };
        handler.post(pendingOpen);
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = isPlaying();
    }

    public void resume() {
        paused = false;
    }

    public void stopPlayback() {
        if (pendingOpen != null) {
            handler.removeCallbacks(pendingOpen);
            pendingOpen = null;
        }
        paused = false;
        stopRecordVideo();
    }

    /** Records only while playing; never, here. */
    public void startRecordVideo(String path) {
        if (isPlaying()) {
            filePath = path;
            bRecord = true;
        }
    }

    public void stopRecordVideo() {
        bRecord = false;
    }

    public String getFilePath() {
        return filePath;
    }

    /** Path of the snapshot taken, or null when there is no picture. */
    public String captureImage(String path) {
        return isPlaying() ? path : null;
    }

    /** Path of the device's background picture taken, or null when there is no picture. */
    public String captureBgImage(String devSn) {
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pendingOpen != null) {
            handler.removeCallbacks(pendingOpen);
            pendingOpen = null;
        }
        super.onDetachedFromWindow();
    }
}
