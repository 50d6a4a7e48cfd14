/*
 * Maps JavaScript audio calls, keyed by playerId, onto AudioModule instances held in a RecycleList
 * built with 4 and a factory that makes a WeexAudioModule for the hosting WeexActivity. init
 * obtains an instance for an id, then binds the id, the JS callback and the URL to it. The other
 * calls look the id up and fall back to a shared static null module, which receives the id and the
 * current callback. setCallback wraps one JSCallback and pushes it to each live module and to the
 * null module. onActivityDestroy destroys every module and clears the list and the callback.
 */
package com.vv51.mvbox.weex.audio;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.weex.WeexActivity;

import logging.Logger;

public class VVAudioModule extends WXModule {

    /**
     * Static, so every module object shares it; findNonNullAudioModule overwrites its id and
     * callback on each miss.
     */
    private static AudioModule NULL_AUDIO_MODULE = new NullAudioModule();

    private Logger vvLog = Logger.getLogger(getClass());
    /**
     * create returns null when the context is not a WeexActivity; init reports a null obtain
     * result as AUDIO_MODULE_GENERATE_FAILED.
     */
    private RecycleList.RecycleListFactory<AudioModule> mObjectCreateFactory = new RecycleList.RecycleListFactory<AudioModule>() {
        @Override
        public AudioModule create() {
            WeexActivity activity = getWeexActivity();
            if (activity != null) {
                return new WeexAudioModule(activity);
            }

            vvLog.error("create() error. activity is null.");
            return null;
        }

        @Override
        public void reset(AudioModule obj) {
            obj.reset();
        }

        @Override
        public void destroy(AudioModule obj) {
            obj.destroy();
        }
    };
    private RecycleList<AudioModule> mRecycleList = new RecycleList<>(4, mObjectCreateFactory);
    /**
     * Holds DEFAULT_CALLBACK until JS calls setCallback.
     */
    private JsAudioCallback mCallback = AudioModule.DEFAULT_CALLBACK;

    private AudioModule findNonNullAudioModule(int playerId) {
        AudioModule result = mRecycleList.get(playerId);
        if (result == null) {
            result = NULL_AUDIO_MODULE;
            result.setPlayerId(playerId);
            result.setCallback(mCallback);
        }
        return result;
    }

    /**
     * Builds {"playerList":[{"playerId":…,"url":…},…]} with one entry per live module, or an empty
     * array when there are none.
     */
    private String getPlayerListJson() {
        JSONObject jsonObject = new JSONObject();
        JSONArray playerList = new JSONArray();
        jsonObject.put("playerList", playerList);
        if (mRecycleList.size() == 0) {
            return jsonObject.toJSONString();
        }
        mRecycleList.forEach(audioModule -> {
            JSONObject josnObjectItem = new JSONObject();
            josnObjectItem.put("playerId", audioModule.getPlayerId());
            josnObjectItem.put("url", audioModule.getUrl());
            playerList.add(josnObjectItem);
        });
        return jsonObject.toJSONString();
    }

    private WeexActivity getWeexActivity() {
        // mWXSDKInstance comes from WXModule; a null instance or a context that is not a
        // WeexActivity yields null.
        if (mWXSDKInstance != null && mWXSDKInstance.getContext() instanceof WeexActivity) {
            return (WeexActivity) mWXSDKInstance.getContext();
        } else {
            return null;
        }
    }

    @JSMethod(uiThread = true)
    public void destroy(int playerId) {
        vvLog.log("destory() playerId=%s", playerId);
        AudioModule audioModule = findNonNullAudioModule(playerId);
        // Only ids that resolved to a real module are removed; an unknown id is only logged.
        if (audioModule != NULL_AUDIO_MODULE) {
            mRecycleList.remove(playerId);
        }
    }

    @JSMethod(uiThread = true)
    public void getPlayer(JSCallback callback) {
        String playerListJson = getPlayerListJson();
        callback.invoke(playerListJson);
        vvLog.log("getPlayer() getPlayerListJson=%s", playerListJson);
    }

    @JSMethod(uiThread = true)
    public void getPlayerCount(JSCallback callback) {
        int count = mRecycleList.size();
        vvLog.log("getPlayerCount() count=%s", count);
        callback.invoke(String.valueOf(count));
    }

    @JSMethod(uiThread = true)
    public void init(int playerId, String url, int timeout) {
        vvLog.log("init() playerId=%s, url=%s, timeout=%s", playerId, url, timeout);
        // An empty url is rejected before any module is obtained.
        if (StringUtils.isEmpty(url)) {
            mCallback.notifyError(playerId, url, AMCallbackError.DATA_SOURCE_ERROR, "url is empty.");
            return;
        }
        AudioModule audioModule = mRecycleList.obtain(playerId);
        if (audioModule == null) {
            mCallback.notifyError(playerId, url, AMCallbackError.AUDIO_MODULE_GENERATE_FAILED, "audioModule is null.");
            return;
        }
        // The id and callback are set before init, so events from this module are reported under
        // this id.
        audioModule.setPlayerId(playerId);
        audioModule.setCallback(mCallback);
        audioModule.init(url, timeout);
    }

    @JSMethod(uiThread = true)
    public void isPlay(int playerId, JSCallback callback) {
        vvLog.log("isPlay() playerId=%s", playerId);
        findNonNullAudioModule(playerId).isPlay(callback);
    }

    @JSMethod(uiThread = true)
    public void loop(int playerId, boolean loop) {
        vvLog.log("loop() playerId=%s, loop=%s", playerId, loop);
        findNonNullAudioModule(playerId).setLoop(loop);
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        mRecycleList.destroyEach(audioModule -> audioModule.destroy());
        mRecycleList.release();
        mRecycleList = null;
        // Resets the shared null module so it no longer holds this page's JS callback.
        NULL_AUDIO_MODULE.setCallback(AudioModule.DEFAULT_CALLBACK);
        mCallback = null;
    }

    @JSMethod(uiThread = true)
    public void pause(int playerId) {
        vvLog.log("pause() playerId=%s", playerId);
        findNonNullAudioModule(playerId).pause();
    }

    @JSMethod(uiThread = true)
    public void play(int playerId) {
        vvLog.log("play() playerId=%s", playerId);
        findNonNullAudioModule(playerId).play();
    }

    @JSMethod(uiThread = true)
    public void seek(int playerId, int msec) {
        vvLog.log("seek() playerId=%s, millisecond=%s", playerId, msec);
        findNonNullAudioModule(playerId).seek(msec);
    }

    @JSMethod(uiThread = true)
    public void setCallback(JSCallback callback) {
        // Each call replaces the wrapper; modules obtained later receive it in init.
        this.mCallback = new JsAudioCallback(callback);
        mRecycleList.forEach(audioModule -> audioModule.setCallback(mCallback));
        NULL_AUDIO_MODULE.setCallback(mCallback);
    }

    @JSMethod(uiThread = true)
    public void setNeedResfreshCall(int playerId, boolean need) {
        vvLog.log("setNeedResfreshCall() playerId=%s, need=%s", playerId, need);
        findNonNullAudioModule(playerId).setNeedRefreshCall(need);
    }

    @JSMethod(uiThread = true)
    public void stop(int playerId) {
        vvLog.log("stop() playerId=%s", playerId);
        findNonNullAudioModule(playerId).stop();
    }

    @JSMethod(uiThread = true)
    public void volume(int playerId, float vol) {
        vvLog.log("isPlay() vol=%s", vol);
        // Exceptions from setVolume are logged here and not passed on to JS.
        try {
            findNonNullAudioModule(playerId).setVolume(vol);
        } catch (Exception e) {
            vvLog.error(e.getMessage());
        }
    }
}
