/*
 * Holds a show's cover url, name, h5Url and id, built from JSON text with Gson.
 */
package com.vv51.mvbox.repository.entities.http;

import com.google.gson.Gson;
import com.vv51.mvbox.util.StringUtils;

public class VVProductionBean {

    private String showCoverUrl;
    private String showName;
    private String h5Url;
    private long id;

    /**
     * Returns null when StringUtils.isEmpty reports the input empty. Otherwise a new Gson maps
     * keys to fields of the same name, and malformed JSON makes Gson throw, which is not caught
     * here.
     */
    public static VVProductionBean parseData(String data) {
        if (StringUtils.isEmpty(data))
            return null;
        Gson gson = new Gson();
        return gson.fromJson(data, VVProductionBean.class);
    }

    public String getShowCoverUrl() {
        return showCoverUrl;
    }

    public void setShowCoverUrl(String showCoverUrl) {
        this.showCoverUrl = showCoverUrl;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
