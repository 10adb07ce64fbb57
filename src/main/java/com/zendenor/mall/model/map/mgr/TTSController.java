/*
 * Speaks navigation prompts aloud through an iFlytek SpeechSynthesizer, acting as an AMap
 * navigation listener so that navigation text and some route events become playText calls. One
 * shared instance lives in a static field, and the synthesizer is created and configured by init
 * or, if still missing, on the first playText. The isFinish flag is cleared by onSpeakBegin and
 * set again by onCompleted or startSpeaking. While it is clear, playText drops new text rather
 * than queuing it or cutting off the current utterance. destroy stops and releases the synthesizer
 * and clears the shared instance, so the next getInstance builds a fresh controller.
 */
package com.zendenor.mall.model.map.mgr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.apkfuns.logutils.LogUtils;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class TTSController implements SynthesizerListener, AMapNaviListener {
    /**
     * Shared instance, created on the first getInstance call and reset to null by destroy when it
     * still points to the destroyed controller.
     */
    public static TTSController ttsManager;
    /**
     * Starts true so the first playText can speak; it is false only between onSpeakBegin and
     * onCompleted, or until startSpeaking forces it back.
     */
    boolean isFinish = true;               //是否播放完成
    private SpeechSynthesizer mSpeechSynthesizer;
    private Context mContext;
    /**
     * Receives the synthesizer's init result. A nonzero code shows an alert, which casts mContext
     * to Activity, so the context given to getInstance must be an Activity for this path to work.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            LogUtils.v("InitListener init() code = " + code);
            if (code != 0) {
                Alerter.create(((Activity) TTSController.this.mContext))
                        .setTitle(TTSController.this.mContext.getString(R.string.message_notification))
                        .setText(TTSController.this.mContext.getString(R.string.navigation_error_voice_init))
                        .show();

                LogUtils.v("讯飞语音初始化失败,错误码：" + code);
            } else {
                LogUtils.v("讯飞语音初始化成功,成功码：" + code);
            }
        }
    };

    /**
     * Package-private, so code outside this package obtains the controller through getInstance.
     */
    TTSController(Context context) {
        this.mContext = context;
    }

    /**
     * 获取实例
     */
    public static TTSController getInstance(Context context) {
        // The context is used only when the instance is first created; later calls return the
        // existing controller with its original context, whatever context they pass.
        if (ttsManager == null) {
            ttsManager = new TTSController(context);
        }

        return ttsManager;
    }

    public void init() {
        // The init result is reported to mTtsInitListener, and the voice parameters are applied
        // right after creation.
        mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
        initSpeechSynthesizer();
    }

    /**
     * 播放文本
     */
    public void playText(String text) {
        // Text that arrives while an utterance is playing is discarded. For example, a second
        // navigation prompt that arrives before the first one completes is never spoken.
        if (!isFinish) {
            return;
        }

        //防止播放器未初始化而造成的空指针异常
        if (mSpeechSynthesizer == null) {
            // Lazy creation covers playText being called before init, or after destroy has nulled
            // the synthesizer.
            mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
            initSpeechSynthesizer();
        }

        // This check comes after the lazy creation, so even empty or null text sets up the
        // synthesizer before returning.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Passing this as the listener is what drives isFinish through onSpeakBegin and
        // onCompleted.
        mSpeechSynthesizer.startSpeaking(text, this);
    }

    /**
     * 停止播放
     */
    public void stopSpeaking() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stopSpeaking();
        }
    }

    /**
     * 重新打开播放器（不重新初始化）
     */
    public void startSpeaking() {
        // Only reopens the isFinish gate. It neither stops the current speech nor recreates the
        // synthesizer.
        isFinish = true;
    }

    /**
     * 初始化语音合成对象
     */
    private void initSpeechSynthesizer() {
        //清空参数
        mSpeechSynthesizer.setParameter("params", null);
        //根据合成引擎设置相应参数
        mSpeechSynthesizer.setParameter("engine_type", "cloud");
        //设置发音人
        mSpeechSynthesizer.setParameter("voice_name", "" + mContext.getString(R.string.voice_role));
        //设置合成语速
        mSpeechSynthesizer.setParameter("speed", "" + mContext.getString(R.string.voice_speed));
        //设置合成音量
        mSpeechSynthesizer.setParameter("volume", "" + mContext.getString(R.string.voice_volume));
        //设置合成音调
        mSpeechSynthesizer.setParameter("pitch", "" + mContext.getString(R.string.voice_pitch));
        //设置播放的音频流类型
        mSpeechSynthesizer.setParameter("stream_type", "3");
    }

    @Override
    public void onSpeakBegin() {
        // Closes the gate, so playText ignores input until onCompleted or startSpeaking sets the
        // flag again.
        isFinish = false;
    }

    @Override
    public void onSpeakProgress(int i, int i1, int i2) {

    }

    @Override
    public void onSpeakPaused() {

    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onBufferProgress(int i, int i1, int i2, String s) {

    }

    @Override
    public void onCompleted(SpeechError speechError) {
        // Reached with or without a SpeechError, so the gate reopens after failed speech as well
        // as after finished speech.
        isFinish = true;
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    /**
     * 停止播放
     */
    public void destroy() {
        // Stops playback, releases the synthesizer and clears the singleton. A later getInstance
        // creates a new instance, and a later playText creates a new synthesizer.
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stopSpeaking();
            mSpeechSynthesizer.destroy();
            mSpeechSynthesizer = null;
        }
        // The identity check keeps a stale controller's destroy from clearing a newer shared
        // instance.
        if (ttsManager == this) {
            ttsManager = null;
        }
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int type, String s) {
        // Every navigation text is handed to playText whatever its type; whether it is heard
        // depends on the isFinish gate.
        playText(s);
    }

    /**
     * This single-argument variant speaks nothing, so spoken guidance comes only from the
     * two-argument overload.
     */
    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {
        // A fixed literal, unlike the other prompts, which come from string resources.
        playText("导航结束");
    }

    @Override
    public void onArriveDestination() {
        playText(mContext.getString(R.string.navigation_msg_on_arrive_destination));
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {
        // The error code is ignored, so every failure reported through this overload speaks the
        // same message. The AMapCalcRouteResult overload below speaks nothing.
        playText(mContext.getString(R.string.navigation_error_calculate_route));
    }

    @Override
    public void onReCalculateRouteForYaw() {
        // Yaw and traffic-jam recalculations each speak their own resource message, subject to the
        // same isFinish gate.
        playText(mContext.getString(R.string.navigation_msg_on_re_calculate_route_ror_yaw));
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        playText(mContext.getString(R.string.navigation_msg_calculate_route_for_traffic_jam));
    }

    /**
     * Every callback from here to the end of the class has an empty body, so these events never
     * produce speech.
     */
    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreainfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }
}
