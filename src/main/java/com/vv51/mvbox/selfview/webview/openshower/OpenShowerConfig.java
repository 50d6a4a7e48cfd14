/*
 * Settings for opening a web or Weex page in a window, read by the showers mainly through url,
 * parameter, mIsOpenPresent and mIsDidClose. There are three ways to fill it: the JSON
 * constructor, analysisParams for a URI query string, and the Parcel constructor. Each fills a
 * different set of fields with different defaults. The parcel carries only twelve fields, so
 * mIsDidClose, mIsOpenPresent and the other later fields return to their Java defaults after a
 * parcel round trip. getJson writes out only the first seven fields.
 */
package com.vv51.mvbox.selfview.webview.openshower;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;

import com.alibaba.fastjson.JSONObject;

import logging.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class OpenShowerConfig implements Parcelable {

    private static final Logger sLog = Logger.getLogger(OpenShowerConfig.class);
    public String url;
    public String title;
    public boolean showNativeNaviBar;
    public String nativeNaviBgColor;
    public int statusBarStyle;
    public boolean nativeNaviPlayMusicBtnHidden;
    public String parameter;
    public String failCallbackKey;
    public boolean inMainActivity;
    /**
     * Top margin read from the "distance" key; the JSON constructor defaults it to 260 and
     * analysisParams to 0.
     */
    public int mMarginTopHeight;
    /**
     * Uses the windowType codes of OpenPopupViewShowerFactory: 0 small, 1 big, 2 bottom.
     */
    public int mWindowType;
    public boolean mIsDidClose;

    public boolean mIsOpenPresent;

    public boolean mShowProgress;

    /**
     * Uses the showType codes of OpenPopupViewShowerFactory: 1 H5, 2 Weex.
     */
    public int mViewShowType;

    @LayoutRes
    public int mTitleLayoutId;

    public int mDialogHeight;

    @FloatRange(from = 0, to = 1)
    public float mWindowDim = -1;

    public int mWindowAnimations;

    public Drawable mBackgroundDrawable;


    public OpenShowerConfig() {
    }

    /**
     * Missing keys give "", false, 0 or the stated defaults. Invalid JSON throws inside the
     * JSONObject constructor before any field is set, so all fields keep their Java defaults and
     * only a log entry remains.
     */
    public OpenShowerConfig(String json) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
            url = jsonObject.optString("url");
            title = jsonObject.optString("title");
            showNativeNaviBar = jsonObject.optBoolean("showNativeNaviBar");
            nativeNaviBgColor = jsonObject.optString("nativeNaviBgColor");
            statusBarStyle = jsonObject.optInt("statusBarStyle");
            nativeNaviPlayMusicBtnHidden = jsonObject.optBoolean("nativeNaviPlayMusicBtnHidden");
            parameter = jsonObject.optString("parameter");

            mMarginTopHeight = jsonObject.optInt("distance", 260);
            mViewShowType = jsonObject.optInt("viewType", 0);
            mWindowType = jsonObject.optInt("type", 0);
            // Only the exact string "true" enables close interaction, while "present" for
            // navigationOperation is matched ignoring case.
            mIsDidClose = "true".equals(jsonObject.optString("closeInteraction"));
            mIsOpenPresent = "present".equalsIgnoreCase(jsonObject.optString("navigationOperation"));
        } catch (JSONException e) {
            sLog.error(e);
        }
    }

    /**
     * Reads query parameters, for example
     * "?type=1&distance=120&closeInteraction=true&navigationOperation=Present", giving window type
     * 1, margin 120, close interaction and present navigation. mViewShowType is always set to 1
     * (H5). A non-numeric type or distance is logged and stays 0, and a missing url leaves url
     * null.
     */
    public static OpenShowerConfig analysisParams(String originParams) {
        OpenShowerConfig config = new OpenShowerConfig();
        try {
            Map<String, String> uri = doAnalysisParams(originParams);
            String targetUrl = uri.get("url"); // 跳转的地址

            int type = 0;
            // 避免没传该参数
            try {
                if (uri.containsKey("type"))
                    type = Integer.parseInt(uri.get("type"));
            } catch (Exception e) {
                sLog.error(e, "openWebViewHandler");
            }

            boolean isDidClose = false;
            if (uri.containsKey("closeInteraction")) {
                isDidClose = "true".equals(uri.get("closeInteraction"));
            }

            int distance = 0;
            try {
                if (uri.containsKey("distance"))
                    distance = Integer.parseInt(uri.get("distance"));
            } catch (Exception e) {
                sLog.error(e, "openWebViewHandler");
            }

            boolean present = "present".equalsIgnoreCase(uri.get("navigationOperation"));

            config.mViewShowType = 1;
            config.mIsDidClose = isDidClose;
            config.mWindowType = type;
            config.mIsOpenPresent = present;
            config.mMarginTopHeight = distance;
            config.url = targetUrl;

        } catch (Exception e) {
            sLog.error(e);
        }

        return config;
    }

    /**
     * An empty input gives an empty map. Uri.getQueryParameter decodes the value and returns the
     * first one when a name repeats. A URI whose query cannot be read raises an exception here,
     * which is logged, leaving the map empty or partly filled.
     */
    private static Map<String, String> doAnalysisParams(String originParams) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(originParams)) {
            return params;
        }

        try {
            Uri uri = Uri.parse(originParams);
            Set<String> queryParamNameSet = uri.getQueryParameterNames();
            for (String name : queryParamNameSet) {
                params.put(name, uri.getQueryParameter(name));
            }
        } catch (Exception e) {
            sLog.error(e);
        }

        return params;
    }

    /**
     * Builds a fastjson object, writing null strings as "" so every key is present.
     */
    @Deprecated
    public JSONObject getJson() {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("url", url == null ? "" : url);
        jsonObject.put("title", title == null ? "" : title);
        jsonObject.put("showNativeNaviBar", showNativeNaviBar);
        jsonObject.put("nativeNaviBgColor", nativeNaviBgColor == null ? "" : nativeNaviBgColor);
        jsonObject.put("statusBarStyle", statusBarStyle);
        jsonObject.put("nativeNaviPlayMusicBtnHidden", nativeNaviPlayMusicBtnHidden);
        jsonObject.put("parameter", parameter == null ? "" : parameter);

        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must match the read order in the Parcel constructor exactly; a
        // field added to one side but not the other shifts every later value.
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeByte(this.showNativeNaviBar ? (byte) 1 : (byte) 0);
        dest.writeString(this.nativeNaviBgColor);
        dest.writeInt(this.statusBarStyle);
        dest.writeByte(this.nativeNaviPlayMusicBtnHidden ? (byte) 1 : (byte) 0);
        dest.writeString(this.parameter);
        dest.writeString(this.failCallbackKey);
        dest.writeByte(this.inMainActivity ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mMarginTopHeight);
        dest.writeInt(this.mViewShowType);
        dest.writeInt(this.mWindowType);
    }

    protected OpenShowerConfig(Parcel in) {
        this.url = in.readString();
        this.title = in.readString();
        this.showNativeNaviBar = in.readByte() != 0;
        this.nativeNaviBgColor = in.readString();
        this.statusBarStyle = in.readInt();
        this.nativeNaviPlayMusicBtnHidden = in.readByte() != 0;
        this.parameter = in.readString();
        this.failCallbackKey = in.readString();
        this.inMainActivity = in.readByte() != 0;
        this.mMarginTopHeight = in.readInt();
        this.mViewShowType = in.readInt();
        this.mWindowType = in.readInt();
    }

    /**
     * Lets Android rebuild the config from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<OpenShowerConfig> CREATOR = new Parcelable.Creator<OpenShowerConfig>() {
        @Override
        public OpenShowerConfig createFromParcel(Parcel source) {
            return new OpenShowerConfig(source);
        }

        @Override
        public OpenShowerConfig[] newArray(int size) {
            return new OpenShowerConfig[size];
        }
    };
}
