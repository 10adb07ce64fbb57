/*
 * Stand-in for the Xiongmai FunSDK record-file entry com.lib.sdk.struct.H264_DVR_FILE_DATA. The app
 * only names the type in listener signatures; the simulated devices keep no record files, so no
 * entry is ever made.
 */
package com.lib.sdk.struct;

public class H264_DVR_FILE_DATA {
}
