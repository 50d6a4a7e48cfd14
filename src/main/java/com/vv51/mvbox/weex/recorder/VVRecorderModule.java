/*
 * Exposes an audio recorder to Weex JavaScript through start, stop, delete and onRecordStatus. The
 * page should register a status callback first, because a start with no callback is dropped. A
 * start then asks for the record permission, checks that no phone call is active and that nothing
 * is recording, and only then creates a fresh AudioRecorder. An event-center listener watches the
 * phone state and releases an active recording when a call rings or goes out. Idle placeholder
 * objects stand in for the recorder and callback, so calls made before a start or after teardown
 * need no null checks.
 */
package com.vv51.mvbox.weex.recorder;

import android.Manifest;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.event.PhoneStateEventArgs;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.weex.WeexActivity;

import java.util.List;

import events.EventListener;
import logging.Logger;

/**
 * 录音机相关接口
 */
public class VVRecorderModule extends WXModule {

    @VVServiceProvider
    private Status mStatus;
    @VVServiceProvider
    private EventCenter mEventCenter;

    private Logger vvLog = Logger.getLogger(getClass());

    /**
     * Starts as the EMPTY placeholder; performStart compares against it by identity to tell
     * whether JS has registered a callback.
     */
    private RecordStatusCallback mCallback;
    /**
     * Holds the IdleRecorder placeholder until a start succeeds in creating an AudioRecorder, and
     * again after the activity is destroyed.
     */
    private RecorderInterface mRecorder;

    private EventListener mEventListener = (id, args) -> {

        if (id == EventId.ePhoneState) {

            if (args instanceof PhoneStateEventArgs) {

                PhoneStateEventArgs phoneStateEventArgs = (PhoneStateEventArgs) args;
                handlePhoneState(phoneStateEventArgs.getPhoneState());
            }

        }

    };

    public VVRecorderModule() {
        super();

        // Looked up here because the listener registration below needs mEventCenter during
        // construction.
        mStatus = VvServiceProviderFactory.get(Status.class);
        mEventCenter = VvServiceProviderFactory.get(EventCenter.class);

        vvLog.info("VVRecorderModule()");
        mCallback = RecordStatusCallback.EMPTY;
        mRecorder = IdleRecorder.INSTANCE;

        // Paired with removeListener in onActivityDestroy.
        mEventCenter.addListener(EventId.ePhoneState, mEventListener);
    }

    private void checkPermission(final callbacks.ValueCallback<Boolean> callback) {

        // With no hosting WeexActivity the error goes to mCallback, and the value callback is
        // never invoked, so the recording does not start.
        WeexActivity activity = getWeexActivity();

        if (activity == null) {
            mCallback.onError(RMCallbackError.ACTIVITY_GET_ERROR);
            return;
        }

        PermissionConstants.PermissionCallback permissionCallback = new PermissionConstants.PermissionCallback() {
            @Override
            public void onPermissionsDenied(List<String> permissions) {
                vvLog.infoFormat("checkPermission() -> onPermissionsDenied() permissions=%s", permissions);

                if (permissions != null && permissions.size() != 0) {

                    if (callback != null) {
                        callback.onResult(false);
                    }
                    boolean isRecordAudio = false;
                    for (String permission : permissions) {

                        if (permission != null) {

                            if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                                isRecordAudio = true;
                            }
                        }
                    }
                    // Receives whether RECORD_AUDIO was among the denied permissions, e.g. true
                    // for a list holding only RECORD_AUDIO.
                    MediaPlayerUtil.handlePermissionDenied(isRecordAudio, false);
                }
            }

            @Override
            public void onPermissionsGranted(List<String> permissions) {
                vvLog.infoFormat("checkPermission() -> onPermissionsGranted() permissions=%s", permissions);
                if (permissions.size() > 0) {

                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

            }
        };

        // A false result means a permission request is now in progress, and the outcome arrives
        // later through permissionCallback. A true result means the permission is already held, so
        // the callback is answered at once.
        if (!PermissionConstants.getInstance().checkRecordPermission(activity, permissionCallback)) {
            /*已去申请*/
            vvLog.info("checkPermission() Go apply");
        }
        else {
            /*已授权*/
            vvLog.info("checkPermission() Already granted");
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }

    private WeexActivity getWeexActivity() {

        if (mWXSDKInstance != null && mWXSDKInstance.getContext() instanceof WeexActivity) {
            return (WeexActivity) mWXSDKInstance.getContext();
        }
        else {
            return null;
        }
    }

    private void handlePhoneState(PhoneStateEventArgs.PhoneState phoneState) {
        vvLog.infoFormat("handlePhoneState() phoneState=%s", phoneState);

        switch (phoneState) {
            case CALL_STATE_RINGING:
            case CALL_STATE_OUTING_CALLS:
                // An incoming or outgoing call releases only a recording in progress, and the
                // error tells the page why it stopped.
                if (mRecorder.isRecording()) {
                    mRecorder.release();
                    mCallback.onError(RMCallbackError.RECEIVE_PHONE_CALL);
                }
                break;
            case CALL_STATE_IDLE:
                break;
        }
    }

    private void performStart(String json) {
        vvLog.info("performStart()");

        if (mCallback == RecordStatusCallback.EMPTY) {
            vvLog.error("performStart() 未设置回调");
            return;
        }

        // Refuses to start during any non-idle phone state, matching the release done in
        // handlePhoneState.
        if (mStatus.getPhoneState() != PhoneStateEventArgs.PhoneState.CALL_STATE_IDLE) {
            mCallback.onError(RMCallbackError.PHONE_CALLING);
            return;
        }

        if (mRecorder.isRecording()) {
            mCallback.onError(RMCallbackError.RECORDING_START_ERROR);
            return;
        }

        // Each start builds a new recorder and passes it the current callback so it can report
        // status.
        mRecorder = new AudioRecorder();
        mRecorder.setCallback(mCallback);
        //根据参数进行录音操作
        try {

            JSONObject jsonObject = JSON.parseObject(json);
            // Missing keys read as 0. For example {"duration":60000,"callbackTime":1000} calls
            // start(60000, 1000). Malformed or null json throws and is reported as
            // START_PARAMS_ERROR.
            long duration = jsonObject.getLongValue("duration");
            long callbackTime = jsonObject.getLongValue("callbackTime");
            mRecorder.start(duration, callbackTime);
        } catch (Exception e) {

            vvLog.error(e);
            mCallback.onError(RMCallbackError.START_PARAMS_ERROR);
            mRecorder.release();
        }
    }

    @JSMethod(uiThread = true)
    public void delete() {
        vvLog.info("delete()");
        mRecorder.delete();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();

        vvLog.info("onActivityDestroy()");

        mEventCenter.removeListener(mEventListener);

        // Releases whatever recorder is present, then restores both placeholders so a later call
        // does not reach the released AudioRecorder.
        mRecorder.release();
        mRecorder = IdleRecorder.INSTANCE;
        mCallback = RecordStatusCallback.EMPTY;
    }

    @JSMethod(uiThread = true)
    public void onRecordStatus(JSCallback callback) {

        vvLog.info("onRecordStatus()");
        mCallback = new RecordStatusCallback(callback);
        // Also rebinds an existing recorder, so a callback registered during a recording receives
        // its later events.
        mRecorder.setCallback(mCallback);
    }

    @JSMethod(uiThread = true)
    public void start(String json) {
        vvLog.infoFormat("start() params=%s", json);
        checkPermission(hasPermission -> {
            if (hasPermission) {
                performStart(json);
            }
            else {
                mCallback.onError(RMCallbackError.RECORD_PERMISSION_ERROR);
            }
        });
    }

    @JSMethod(uiThread = true)
    public void stop() {
        vvLog.info("stop()");
        if (!mRecorder.isRecording()) {
            mCallback.onError(RMCallbackError.STOP_ERROR);
            return;
        }

        mRecorder.stop();
    }


}
