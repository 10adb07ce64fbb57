/*
 * Stand-in for the Xiongmai FunSDK enum com.lib.funsdk.support.models.FunLoginType: how the app
 * says it reaches its devices (through the camera cloud account or on the local network).
 */
package com.lib.funsdk.support.models;

public enum FunLoginType {
    LOGIN_BY_INTENTT,
    LOGIN_BY_LOCAL
}
