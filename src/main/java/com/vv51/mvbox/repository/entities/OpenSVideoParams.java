/*
 * Parses a JSON string describing how to open a small-video list and later builds paged request
 * URLs from it. The constructor reads required keys with get calls, so a missing videoType,
 * videoIndex, videoInfo.smartVideoId, url, query or query.parameter throws JSONException. The keys
 * rankType, viewNumber, playTypeId, engineVersion and activityId fall back to defaults. buildUrl
 * writes paging values into the parsed query and flattens it into a query string.
 */
package com.vv51.mvbox.repository.entities;

import com.alibaba.fastjson.JSON;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenSVideoParams {

    public static final int VIDEO_TYPE_NORMAL = 0;
    public static final int VIDEO_TYPE_PLAY = 1;
    public static final int VIDEO_TYPE_TEMPLATE = 2;
    public static final int VIDEO_TYPE_HOT = 3;
    public static final int VIDEO_TYPE_CREATION = 4;

    public static final int RANK_TYPE_TODAY = 1;
    public static final int RANK_TYPE_YESTERDAY = 2;

    private int mVideoType;
    private int mRankType;
    private int mVideoIndex;
    private SmallVideoInfo mSmallVideoInfo;
    private int mViewNumber;
    private int mVideoID;
    private String mUrl;
    private JSONObject mQuery;
    private JSONObject mParameter;
    private int mEngineVersion;
    private int mPlayTypeId;
    private long mActivityId;


    public OpenSVideoParams(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        mVideoType = obj.getInt("videoType");
        // A missing rankType defaults to 1, RANK_TYPE_TODAY.
        mRankType = obj.optInt("rankType", 1);
        mVideoIndex = obj.getInt("videoIndex");
        JSONObject infoObj = obj.getJSONObject("videoInfo");
        mVideoID = infoObj.getInt("smartVideoId");
        // videoInfo is read twice: through org.json for the ID, and through fastjson into
        // SmallVideoInfo for the full object.
        mSmallVideoInfo = JSON.parseObject(infoObj.toString(), SmallVideoInfo.class);
        mUrl = obj.getString("url");
        mQuery = obj.getJSONObject("query");
        mParameter = mQuery.getJSONObject("parameter");
        if (mParameter.has("viewNumber")) {
            mViewNumber = mParameter.getInt("viewNumber");
        }
        if (mParameter != null && mParameter.has("playTypeId")) {
            mPlayTypeId = mParameter.getInt("playTypeId");
        }
        // Any failure, such as a missing key or text like "2.1", leaves the version at 0; "3"
        // gives 3.
        try {
            mEngineVersion = Integer.valueOf(obj.getString("engineVersion"));
        }catch (Exception e){
            mEngineVersion = 0;
        }
        if (obj.has("activityId")) {
            mActivityId = obj.getLong("activityId");
        }
        // Copies the activity ID, 0 when absent, into the parsed video info so both hold the same
        // value.
        if (mSmallVideoInfo != null){
            mSmallVideoInfo.setActivityId(mActivityId);
        }
    }

    public boolean isTemplateType() {
        return mVideoType == VIDEO_TYPE_TEMPLATE;
    }

    /**
     * mParameter is the object stored under query.parameter, so these puts change mQuery too. For
     * example, page 2 and size 20 with query {a:1, parameter:{}} yield
     * url?a=1&parameter={"curPage":2,"viewNumber":20}, in the order query's keys iterate, with
     * values not URL-encoded. getViewNumber keeps the constructor value.
     */
    public String buildUrl(int page, int pageSize) throws JSONException {
        mParameter.put("curPage", page);
        mParameter.put("viewNumber", pageSize);
        StringBuilder sign = new StringBuilder();
        Iterator<String> keys = mQuery.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = mQuery.get(key);
            sign.append(key).append('=').append(value.toString()).append('&');
        }
        // Drops the trailing '&'; this needs at least one key in query, which holds because the
        // constructor requires parameter.
        sign.deleteCharAt(sign.length() - 1);
        return mUrl + "?" + sign;
    }


    public int getViewNumber() {
        return mViewNumber;
    }

    public int getVideoIndex() {
        return mVideoIndex;
    }

    public int getVideoType() {
        return mVideoType;
    }

    public int getVideoID() {
        return mVideoID;
    }

    public SmallVideoInfo getSmallVideoInfo() {
        return mSmallVideoInfo;
    }

    public int getPlayTypeId() {
        return mPlayTypeId;
    }

    public int getEngineVersion() {
        return mEngineVersion;
    }

    public long getActivityId() {
        return mActivityId;
    }

    public int getRankType() {
        return mRankType;
    }
}
