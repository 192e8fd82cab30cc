/*
 * Speaks text through a shared static speech synthesizer and listens to navigation events, voicing
 * only the navigation text callback that carries a type. The constructor creates the synthesizer
 * and sets its voice and audio parameters only when initialization reports code 0. Each speak()
 * first honours a voice switch stored in preferences, then compares the requested type with a
 * limit kept in the application object. That limit is 100 while idle and, while speaking, the
 * value speak() last stored, so a type is spoken only when it is not above it. The last
 * CachedAudioPlayer passed to speak() is kept for navigation prompts.
 */
package com.x.m.r.audio;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.utils.LogUtils;
import com.app.model.IntValueHolder;

public class SpeechPlayer implements com.amap.api.navi.AMapNaviListener, SynthesizerListener {

    private Context context;

    private static final String TAG = "KqwSpeechCompound";

    private AppApplication app;//获取全局变量

    /**
     * Used both as the synthesis volume parameter and as the priority limit while nothing is being
     * spoken.
     */
    private int defaultVolume = 100;
    private CachedAudioPlayer localPlayer;

    /**
     * Paired by index with voiceIds; both arrays hold 18 entries.
     */
    public static final String[] voiceNames = new String[]{
            "小燕", "小宇", "凯瑟琳", "亨利", "玛丽",//5
            "小研", "小琪", "小峰", "小梅", "小莉",//10
            "小蓉", "小芸", "小坤", "小强 ", "小莹",//15
            "小新", "楠楠", "老孙" //18
    };

    public static final String[] voiceIds = new String[]{
            "xiaoyan", "xiaoyu", "catherine", "henry", "vimary",
            "vixy", "xiaoqi", "vixf", "xiaomei", "xiaolin",
            "xiaorong", "xiaoqian", "xiaokun", "xiaoqiang", "vixying",
            "xiaoxin", "nannan", "vils"
    };

    // 语音合成对象
    public static SpeechSynthesizer synthesizer;


    /**
     * Each construction replaces the static synthesizer, so every instance and both static methods
     * use the one created last.
     */
    public SpeechPlayer(Context ctx) {
        this.context = ctx;
        app = AppApplication.getInstance();
        //语音合成基础功能的初始化
        synthesizer = SpeechSynthesizer.createSynthesizer(
                this.context, new InitListener() {

                    @Override
                    public void onInit(int code) {
                        // On a nonzero code the error is only logged and no parameters are set.
                        if (code != 0) {
                            Log.e("aaa", "初始化失败,错误码：" + code);
                        } else if (code == 0) {
                            // 初始化成功时，设置一些参数
                            applyVoiceParams();
                        }
                    }
                });
    }

    //正在播报时返回当前的播报优先级上限，否则返回默认值
    private int getPriorityLimit() {
        // Example: when idle the limit is 100, so any type up to 100 may speak; while speaking it
        // is the value speak() last stored through setMaxCount.
        if (!isSpeaking()) {
            return defaultVolume;
        } else {
            return app.getMaxCount();
        }
    }

    /**
     * Acts on the synthesizer from the most recent constructor call and needs one to exist.
     */
    public static void stopSpeaking() {
        synthesizer.stopSpeaking();
    }

    /**
     * false when no instance has been constructed yet.
     */
    public static boolean isSpeaking() {
        if (synthesizer != null) {
            return synthesizer.isSpeaking();
        } else {
            return false;
        }
    }

    private void applyVoiceParams() {
        // Runs only after successful initialization; voice index 5 selects vixy, and the volume
        // parameter reuses defaultVolume, 100.
        synthesizer.setParameter("params", null);
        // 设置使用云端引擎
        synthesizer.setParameter("engine_type", "cloud");
        // 设置发音人
        synthesizer.setParameter("voice_name", voiceIds[5]);
        // 设置语速
        synthesizer.setParameter("speed", "80");
        // 请求音频焦点
        synthesizer.setParameter("request_audio_focus", "true");
        // 设置合成音高
        synthesizer.setParameter("pitch", "50");
        // 设置合成音量
        synthesizer.setParameter("volume", defaultVolume + "");
        // 设置音频流类型
        synthesizer.setParameter("stream_type", "3");

        // 以下参数为iat参数设置
        synthesizer.setParameter("domain", "iat");
        synthesizer.setParameter("language", "zh_cn");
        synthesizer.setParameter("accent", "mandarin");

    }

    /**
     * 合成回调监听。
     */
    private SynthesizerListener speakListener = new SynthesizerListener() {
        @Override
        public void onBufferProgress(int percent, int beginPos,
                                     int endPos, String info) {

        }

        @Override
        public void onCompleted(SpeechError error) {
            // speakListener, used by the three-argument speak(), only logs its events and posts
            // none of the events this class's own callbacks post.
            LogUtils.logDebug("--> onComplete  error is " + error);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        @Override
        public void onSpeakBegin() {
            Log.i(TAG, "开始播放");
        }

        @Override
        public void onSpeakPaused() {
            Log.i(TAG, "暂停播放");
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            LogUtils.logDebug("-->onSpeakProgress percent is " + percent + "begin po si s " + beginPos + "  endPos  is " + endPos);
        }

        @Override
        public void onSpeakResumed() {
            Log.i(TAG, "继续播放");
        }
    };

    @Override
    public void onCompleted(SpeechError speechError) {
        LogUtils.logDebug("-->onComplete is " + speechError);
    }

    /**
     * These callbacks post an IntValueHolder to the default EventBus, 1 when speech begins and 0
     * when it pauses; the three-argument speak() reports to speakListener instead, so these fire
     * only when this object is given to the four-argument speak() or registered elsewhere.
     */
    @Override
    public void onSpeakBegin() {
        LogUtils.logError("====== 讯飞开始播放 ====");

        org.greenrobot.eventbus.EventBus.getDefault().post(new IntValueHolder(1));

    }

    @Override
    public void onSpeakPaused() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new IntValueHolder(0));
    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
        LogUtils.logDebug("-->onSpeakProgress is " + percent + " i1  i2 is " + endPos);
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }

    /**
     * The navigation callbacks from here on are empty except onGetNavigationText(int, String).
     */
    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * Speaks text at type 3 with the player from the last speak() call, which is null until such
     * a call is made.
     */
    @Override
    public void onGetNavigationText(int type, String text) {
        LogUtils.logDebug("----onGetNavigationText is " + text);
        speak(3, text, localPlayer);
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation n) {

    }

    @Override
    public void onCalculateRouteSuccess(com.amap.api.navi.model.AMapCalcRouteResult a) {

    }

    @Override
    public void showLaneInfo(com.amap.api.navi.model.AMapLaneInfo d) {

    }

    @Override
    public void showLaneInfo(com.amap.api.navi.model.AMapLaneInfo[] ds, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void updateAimlessModeStatistics(com.amap.api.navi.model.AimLessModeStat y) {

    }

    @Override
    public void onCalculateRouteFailure(com.amap.api.navi.model.AMapCalcRouteResult a) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData q) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo s) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] ss) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void showModeCross(com.amap.api.navi.model.AMapModelCross f) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo g, AMapNaviCameraInfo g1, int i) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void onServiceAreaUpdate(com.amap.api.navi.model.AMapServiceAreaInfo[] vs) {

    }

    @Override
    public void showCross(AMapNaviCross h) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo x) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo k) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo e0) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] gs) {

    }

    /**
     * Returns without speaking when the voice switch preference is 2 or the content is empty,
     * before localPlayer is updated.
     */
    public void speak(int type, String content, CachedAudioPlayer cachedPlayer) {

        if (PreferenceUtils.getInt(AppApplication.getInstance(), "key_voiceopen") == 2) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        int code = 0;
        // Stored before the synthesizer null check, so a later navigation prompt reuses this
        // player even if nothing is spoken now.
        localPlayer = cachedPlayer;
        // When the content contains this fixed phrase, the cached player's audio is stopped before
        // speaking.
        if (content.contains("预约单") && cachedPlayer != null) {
            cachedPlayer.stopIfPlaying();
        }
        LogUtils.logDebug("----mTts is " + synthesizer);
        if (synthesizer == null) return;

        // Example: while idle, type 3 passes the limit of 100 and becomes the new limit; while
        // that text is spoken, type 5 is skipped and type 2 or 3 is spoken; once speech ends the
        // limit is 100 again.
        int maxCount = getPriorityLimit();
        //优先级不高于当前上限时才播报
        if (type < maxCount || type == maxCount) {
            // Storing the type makes it the limit for calls that arrive while this text is being
            // spoken.
            app.setMaxCount(type);
            // Content is trimmed, so leading and trailing whitespace is not sent.
            code = synthesizer.startSpeaking(content.trim(), speakListener);
        }
        // code stays 0 when the call is skipped for priority, so only a nonzero result from
        // startSpeaking reaches this branch.
        if (code != 0) {
            // 21001: 语音组件未安装
            if (code == 21001) {
                Log.e("aaa", "没有安装语音+ code = " + code);
            }
        }
    }

    /**
     * Same checks and priority rule as the three-argument speak(), but progress goes to the given
     * listener instead of speakListener.
     */
    public void speak(int type, String content, CachedAudioPlayer cachedPlayer, SynthesizerListener listener) {
        if (PreferenceUtils.getInt(AppApplication.getInstance(), "key_voiceopen") == 2) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        int code = 0;
        localPlayer = cachedPlayer;
        if (content.contains("预约单") && cachedPlayer != null) {
            cachedPlayer.stopIfPlaying();
        }
        LogUtils.logDebug("----mTts is " + synthesizer);
        if (synthesizer == null) return;

        int maxCount = getPriorityLimit();
        //优先级不高于当前上限时才播报
        if (type < maxCount || type == maxCount) {
            app.setMaxCount(type);
            code = synthesizer.startSpeaking(content.trim(), listener);
        }
        if (code != 0) {
            // 21001: 语音组件未安装
            if (code == 21001) {
                Log.e("aaa", "没有安装语音+ code = " + code);
            }
        }
    }

    /**
     * Does nothing when no synthesizer exists or nothing is being spoken.
     */
    public void stop() {
        if (synthesizer != null && synthesizer.isSpeaking()) {
            synthesizer.stopSpeaking();
        }
    }

}
