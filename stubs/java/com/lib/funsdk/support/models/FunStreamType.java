/*
 * Stand-in for the Xiongmai FunSDK enum com.lib.funsdk.support.models.FunStreamType: the main
 * (high quality) or secondary (lower quality) video stream of a camera.
 */
package com.lib.funsdk.support.models;

public enum FunStreamType {
    STREAM_MAIN,
    STREAM_SECONDARY
}
