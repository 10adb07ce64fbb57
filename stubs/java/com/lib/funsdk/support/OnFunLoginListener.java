/*
 * Stand-in for the Xiongmai FunSDK interface com.lib.funsdk.support.OnFunLoginListener: results of
 * FunSupport.login, delivered on the main thread.
 */
package com.lib.funsdk.support;

public interface OnFunLoginListener {

    void onLoginSuccess();

    void onLoginFailed(Integer errCode);

    void onLogout();
}
