/*
 * Stand-in for the Xiongmai FunSDK interface com.lib.funsdk.support.OnFunRegisterListener: results
 * of FunSupport.requestPhoneMsg and registerByPhone, delivered on the main thread.
 */
package com.lib.funsdk.support;

public interface OnFunRegisterListener {

    void onRequestSendCodeSuccess();

    void onRequestSendCodeFailed(Integer errCode);

    void onRegisterNewUserSuccess();

    void onRegisterNewUserFailed(Integer errCode);

    void onUserNameFine();

    void onUserNameUnfine(Integer errCode);
}
