/*
 * Stand-in for the iFlytek MSC class com.iflytek.cloud.SpeechError: a synthesis error. The silent
 * stand-in synthesizer never fails, so none is ever made; the app only names the type.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
