/*
 * Stand-in for the Xiongmai FunSDK class com.lib.MsgContent: the extra part of a result message
 * that FunSDK hands to an IFunSDKResult (the request's sequence number and a text, here the
 * device serial number or the configuration name the result is about).
 */
package com.lib;

public class MsgContent {

    public int seq;

    public String str;

    public MsgContent(int seq, String str) {
        this.seq = seq;
        this.str = str;
    }
}
