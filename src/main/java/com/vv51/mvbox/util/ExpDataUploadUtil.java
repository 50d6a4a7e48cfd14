/*
 * Uploads a user-experience event at most once per key and event type, once the server confirms
 * it. uploadExpData reads a flag from the MMKV store "exp_data_upload_state" under "key_EVENT",
 * and only while the flag is unset builds a URL from Conf with the key and the event's ordinal and
 * sends a request. UploadResponseCallback sets the flag only when the reply carries retCode
 * "1000", so each call before a confirmed upload sends again. uploadRecordForLevel triggers a
 * RECORD upload for the logged-in account once the level reaches 120.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.util.vvsp.SharedPrefs;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class ExpDataUploadUtil {

    private static rx.Observable<Boolean> getUploadState(Context context, String key) {
        // A missing entry reads as false, so a new event key counts as not yet uploaded.
        return VVSharedPreferencesManager.getMmkv("exp_data_upload_state").getBoolean(key, false);
    }

    private static void saveUploadState(Context context, String key, boolean state) {
        SharedPrefs.Editor edit = VVSharedPreferencesManager.getMmkv("exp_data_upload_state").edit();
        edit.putBoolean(key, state);
        edit.apply();
    }

    /**
     * 上传用户体验数据
     *
     * @param context 上下文
     */
    public static void uploadExpData(Context context, String key, EExpDataEventType eExpDataEventType) {
        // For key "42" and RECORD the stored flag key is "42_RECORD".
        String eventKey = key + "_" + eExpDataEventType.toString();
        getUploadState(context, eventKey)
                .subscribe(new FastSubscriber<Boolean>() {
                    @Override
                    public void call(Boolean isUpload) {
                        if (isUpload) {
                            return;
                        }
                        Conf conf = VVApplication.cast(context).getServiceFactory().getServiceProvider(Conf.class);

                        List<Object> param = new ArrayList<>();
                        param.add(key);
                        // The ordinal, not the name, is sent, so reordering the enum constants
                        // changes the values the server receives.
                        param.add(eExpDataEventType.ordinal());
                        String httpUrl = conf.getUploadUserExperienceLevel(param);

                        new HttpRequest(true, true, context)
                                .sendRequest(httpUrl, new UploadResponseCallback(context, eventKey));

                    }
                });
    }

    public static void uploadRecordForLevel(int level) {
        LoginManager login = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        // Example: level 119 does nothing, while 120 uploads, provided an account is logged in.
        if (isLevelReached(level) && login.hasAnyUserLogin()) {
            String uid = login.getStringLoginAccountID();
            uploadExpData(VVApplication.getApplicationLike(), uid, EExpDataEventType.RECORD);
        }
    }

    private static boolean isLevelReached(int level) {
        if (level < 120) {
            return false;
        } else {
            return true;
        }
    }

    private static class UploadResponseCallback implements HttpResponseListener {

        private Context mContext;

        private String mEventKey;

        public UploadResponseCallback(Context context, String key) {
            mContext = context;
            mEventKey = key;
        }

        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String responseCode) {
            if (HttpResponseChecker.isResponseSuccess(mContext, result, url, responseCode, false)) {
                JSONObject retJson = ContentBufferHelper.getInstance(mContext).parseJson(responseCode);
                if (retJson != null) {
                    String rspCode = retJson.getString("retCode");
                    if (rspCode != null && rspCode.equals("1000")) {
                        if (Const.debugBuild) {
                            ToastUtil2.showToast(mContext, mEventKey + "data upload success!", Toast.LENGTH_SHORT);
                        }
                        // Saved only after retCode "1000", so any other reply leaves the event
                        // eligible for another upload.
                        saveUploadState(mContext, mEventKey, true);
                    }
                }
            }

            // The fields are released after the first response, so each callback instance serves a
            // single request.
            mContext = null;
            mEventKey = null;

        }

    }

    public static enum EExpDataEventType {

        NONE,

        /** 点歌 */
        MUSIC,

        /** 点歌单 */
        SONGLIST,

        /** 录音 */
        RECORD,

        /** 搜索 */
        SEARCH,

        /** 分类 */
        CATEGORY,

        /** 歌手 */
        SINGER,

    }

}
