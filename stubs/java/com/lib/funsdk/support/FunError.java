/*
 * Stand-in for the Xiongmai FunSDK class com.lib.funsdk.support.FunError: the error codes the
 * simulated camera cloud reports and their texts. The codes are this stand-in's own.
 */
package com.lib.funsdk.support;

public class FunError {

    public static final int EE_PARAM_ERROR = -90001;
    public static final int EE_NOT_LOGIN = -90002;
    public static final int EE_DEVICE_NOT_FOUND = -90003;
    public static final int EE_DEVICE_EXISTS = -90004;
    public static final int EE_USER_EXISTS = -90005;
    public static final int EE_NO_SMS_CODE = -90006;
    public static final int EE_NO_MEDIA = -90007;
    public static final int EE_NO_CONFIG = -90008;

    public static String getErrorStr(Integer errCode) {
        if (errCode == null) {
            return "未知错误";
        }
        switch (errCode) {
            case EE_PARAM_ERROR:
                return "参数错误";
            case EE_NOT_LOGIN:
                return "未登录摄像头账号";
            case EE_DEVICE_NOT_FOUND:
                return "设备不存在或不在线";
            case EE_DEVICE_EXISTS:
                return "设备已添加";
            case EE_USER_EXISTS:
                return "用户名已被注册";
            case EE_NO_SMS_CODE:
                return "请先获取验证码";
            case EE_NO_MEDIA:
                return "当前版本不支持视频播放";
            case EE_NO_CONFIG:
                return "设备没有该配置";
            default:
                return "错误码 " + errCode;
        }
    }
}
