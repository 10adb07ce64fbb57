/*
 * Stand-in for the iFlytek MSC interface com.iflytek.cloud.InitListener: told the result code of
 * creating a SpeechSynthesizer (0 = ready).
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
