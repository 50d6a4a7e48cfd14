/*
 * Holds the editable fields of a small-video update and turns the ones that are set into a request
 * descriptor plus a matching list of values. getParameterUrl writes the name of each present field
 * into a "parameter={...}" string and, in the same pass and order, adds its value to mParamList.
 * getParamsList then returns that list, so getParameterUrl must run first. Each call to
 * getParameterUrl builds a fresh list.
 */
package com.vv51.mvbox.repository.entities;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdateSmallVideoInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int mSmartVideoId;
    private String mTitle;
    private String mTitleNew;
    private String mPublicStatus;
    private String mCover;
    private String mLocation;
    private String mAddress;
    private double mLon;
    private double mLat;
    private List<Long> mTopicIdList;
    private List<Long> mUserIdList;
    /**
     * Transient, so it is not written when the object is serialized. After deserialization it is
     * null until getParameterUrl runs, and until then getParamsList returns an empty list.
     */
    private transient List<Object> mParamList;

    /**
     * Example: with id 7, title "a" and lon 1.5 set, it returns
     * "parameter={smartVideoId,title,lon,}" and the list holds [7, "a", 1.5]. Every name keeps a
     * trailing comma, including the last one. The names and values line up by position.
     */
    public String getParameterUrl() {
        mParamList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        builder.append("parameter={");
        // The id is always included, even when it is 0, so the list is never empty after this
        // call.
        builder.append("smartVideoId,");
        mParamList.add(mSmartVideoId);
        // TextUtils.isEmpty treats null and "" alike, so a text field set to an empty string is
        // left out rather than sent as blank.
        if (!TextUtils.isEmpty(mTitle)) {
            builder.append("title,");
            mParamList.add(mTitle);
        }
        if (!TextUtils.isEmpty(mTitleNew)) {
            builder.append("titleNew,");
            mParamList.add(mTitleNew);
        }
        if (!TextUtils.isEmpty(mPublicStatus)) {
            builder.append("publicStatus,");
            mParamList.add(mPublicStatus);
        }
        if (!TextUtils.isEmpty(mCover)) {
            builder.append("cover,");
            mParamList.add(mCover);
        }
        if (!TextUtils.isEmpty(mLocation)) {
            builder.append("location,");
            mParamList.add(mLocation);
        }
        if (!TextUtils.isEmpty(mAddress)) {
            builder.append("address,");
            mParamList.add(mAddress);
        }
        // Coordinates are skipped only when exactly 0, so a longitude or latitude of 0.0 cannot be
        // sent.
        if (mLon != 0) {
            builder.append("lon,");
            mParamList.add(mLon);
        }
        if (mLat != 0) {
            builder.append("lat,");
            mParamList.add(mLat);
        }
        if (mTopicIdList != null && !mTopicIdList.isEmpty()) {
            builder.append("topicIdList,");
            // The whole list object is added as a single element, not its individual ids.
            mParamList.add(mTopicIdList);
        }
        if (mUserIdList != null && !mUserIdList.isEmpty()) {
            builder.append("userIdList,");
            mParamList.add(mUserIdList);
        }
        builder.append('}');

        return builder.toString();
    }

    /**
     * Returns the list from the most recent getParameterUrl call, or an immutable empty list if it
     * has not been called on this instance.
     */
    public List<Object> getParamsList(){
        return mParamList == null ? Collections.emptyList() : mParamList;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getCover() {
        return mCover;
    }

    public double getLat() {
        return mLat;
    }

    public String getLocation() {
        return mLocation;
    }

    public double getLon() {
        return mLon;
    }

    public String getPublicStatus() {
        return mPublicStatus;
    }

    public int getSmartVideoId() {
        return mSmartVideoId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTitleNew() {
        return mTitleNew;
    }

    public List<Long> getTopicIdList() {
        return mTopicIdList;
    }

    public List<Long> getUserIdList() {
        return mUserIdList;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setCover(String cover) {
        this.mCover = cover;
    }

    public void setLat(double lat) {
        this.mLat = lat;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    public void setLon(double lon) {
        this.mLon = lon;
    }

    public void setPublicStatus(String publicStatus) {
        this.mPublicStatus = publicStatus;
    }

    public void setSmartVideoId(int smartVideoId) {
        this.mSmartVideoId = smartVideoId;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setTitleNew(String titleNew) {
        this.mTitleNew = titleNew;
    }

    public void setTopicIdList(List<Long> topicIdList) {
        this.mTopicIdList = topicIdList;
    }

    public void setUserIdList(List<Long> userIdList) {
        this.mUserIdList = userIdList;
    }
}
