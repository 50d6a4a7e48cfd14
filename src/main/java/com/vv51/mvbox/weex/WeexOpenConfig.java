/*
 * Carries the options for opening a Weex page between activities as a Parcelable, built either
 * field by field or from a JSON string. A completion callback cannot travel in a parcel, so
 * setCallback stores it in a static map of weak references under a string key, and only that key
 * is parceled. findCallback, fireCallback, hasCallback and removeCallback look the callback up by
 * key again in the receiving activity.
 */
package com.vv51.mvbox.weex;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import com.vv51.mvbox.util.StringUtils;

import java.lang.ref.WeakReference;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class WeexOpenConfig implements Parcelable {
    private Logger logger = Logger.create(getClass());

    public String url;
    public String title;
    public boolean trusted;
    public int statusBarStyle;
    public String naviBgColor;
    public boolean naviPlayMusicBtnHidden;
    public String parameter;
    public boolean inMainActivity;
    public String callbackKey;
    public int distance;
    public boolean transparent;
    public int viewType;
    public int type;

    public WeexOpenConfig() {
    }

    /**
     * Weak references mean that a callback whose owner has been collected reads as null, and its
     * entry is pruned on the next lookup.
     */
    private static ArrayMap<String, WeakReference<OpenCallback>> configMap = new ArrayMap<String, WeakReference<OpenCallback>>();

    /**
     * Returns null for an empty or unknown key or a cleared reference, and removes stale entries
     * as it goes.
     */
    private OpenCallback findCallback() {
        if (StringUtils.isEmpty(callbackKey) || !configMap.containsKey(callbackKey)) {
            return null;
        }

        WeakReference<OpenCallback> ref = configMap.get(callbackKey);
        if (ref == null) {
            configMap.remove(callbackKey);
            return null;
        }

        OpenCallback callback = ref.get();
        if (callback == null) {
            configMap.remove(callbackKey);
        }
        return callback;
    }

    public void fireCallback() {
        OpenCallback callback = findCallback();
        if (callback != null) {
            // The entry is removed before onComplete runs, so one registration fires at most once.
            configMap.remove(callbackKey);
            callback.onComplete();
        }
    }

    public boolean hasCallback() {
        return findCallback() != null;
    }

    public void removeCallback() {
        if (hasCallback()) {
            configMap.remove(callbackKey);
        }
    }

    public void setCallback(OpenCallback callback) {
        if (callback != null) {
            // The callback's toString value serves as the key that is parceled along with the
            // config.
            callbackKey = callback.toString();
            configMap.put(callbackKey, new WeakReference<OpenCallback>(callback));
        } else {
            callbackKey = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly.
        dest.writeString(this.url);
        dest.writeString(this.title);
        // trusted is written inverted, 0 for true and 1 for false; the Parcel constructor reads it
        // back with the same mapping, so the two must change together.
        dest.writeInt(trusted ? 0 : 1);
        dest.writeString(this.naviBgColor);
        dest.writeInt(this.statusBarStyle);
        dest.writeByte((byte) (this.naviPlayMusicBtnHidden ? 1 : 0));
        dest.writeString(this.parameter);
        dest.writeString(this.callbackKey);
        dest.writeByte((byte) (inMainActivity ? 1 : 0));
        dest.writeInt(distance);
        dest.writeByte((byte) (transparent ? 1 : 0));
        dest.writeInt(viewType);
        dest.writeInt(type);
    }

    public WeexOpenConfig(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            this.url = json.optString("url");
            this.title = json.optString("title");
            this.trusted = WeexUrlUtil.isTrustedUrl(url);
            this.naviBgColor = json.optString("nativeNaviBgColor");
            this.statusBarStyle = json.optInt("statusBarStyle");
            this.naviPlayMusicBtnHidden = json.optBoolean("nativeNaviPlayMusicBtnHidden");
            this.parameter = json.optString("parameter");
            // Missing keys fall back to defaults: distance 260, viewType and type 0, and empty
            // strings for text fields; callbackKey, inMainActivity and transparent are not read
            // from JSON.
            this.distance = json.optInt("distance", 260);
            this.viewType = json.optInt("viewType", 0);
            this.type = json.optInt("type", 0);
        } catch (JSONException e) {
            // Invalid JSON is only logged, and every field keeps its Java default.
            logger.error(e);
        }
    }

    protected WeexOpenConfig(Parcel in) {
        this.url = in.readString();
        this.title = in.readString();
        this.trusted = in.readInt() == 1 ? false : true;
        this.naviBgColor = in.readString();
        this.statusBarStyle = in.readInt();
        this.naviPlayMusicBtnHidden = in.readByte() != 0;
        this.parameter = in.readString();
        this.callbackKey = in.readString();
        this.inMainActivity = in.readByte() != 0;
        this.distance = in.readInt();
        this.transparent = in.readByte() != 0;
        this.viewType = in.readInt();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<WeexOpenConfig> CREATOR = new Parcelable.Creator<WeexOpenConfig>() {
        @Override
        public WeexOpenConfig createFromParcel(Parcel source) {
            return new WeexOpenConfig(source);
        }

        @Override
        public WeexOpenConfig[] newArray(int size) {
            return new WeexOpenConfig[size];
        }
    };
}
