/*
 * Stand-in for the iFlytek MSC class com.iflytek.cloud.SpeechSynthesizer: a silent text-to-speech
 * engine. It reports ready (0) to the InitListener, keeps the parameters it is given, and for each
 * text tells the listener begin, progress 100 % and completed (no error) on the main thread, without
 * sound. stopSpeaking drops a text not yet reported.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static final String TAG = "SpeechSynthesizer";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private Runnable pending;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /** A null value removes the key; the key "params" with null clears all parameters. */
    public void setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
    }

    public void startSpeaking(final String text, final SynthesizerListener listener) {
        stopSpeaking();
        Log.i(TAG, "speak (silent) " + parameters + ": " + text);
        if (listener == null) {
            return;
        }
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                int length = text == null ? 0 : text.length();
                listener.onSpeakBegin();
                listener.onBufferProgress(100, 0, length, null);
                listener.onSpeakProgress(100, 0, length);
                listener.onCompleted(null);
            }
        };
        handler.post(pending);
    }

    public void stopSpeaking() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
