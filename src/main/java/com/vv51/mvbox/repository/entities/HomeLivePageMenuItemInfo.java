/*
 * Holds one tab of the live page: its name, URL, display and property values, and a flag marking
 * the default tab, which the select helpers set and isDefaultTab reads.
 */
package com.vv51.mvbox.repository.entities;

import localization.Localized;

import java.io.Serializable;

public class HomeLivePageMenuItemInfo implements Serializable {

    private static final long serialVersionUID = 1;
    /**
     * Per-instance constants for the two flag values; isDefaultTab and the two select helpers
     * compare against or store them.
     */
    private final int DEFAULT_FLAG = 1;
    private final int UN_DEFAULT_FLAG = 0;

    private int defaultFlag;

    private int display;


    @Localized
    private String name;

    private int property;

    private String url;

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public int getDisplay() {
        return display;
    }

    public String getName() {
        return name;
    }

    public int getProperty() {
        return property;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True only when the flag is exactly 1; 0, 2 or any other value counts as not default.
     */
    public boolean isDefaultTab(){
        return defaultFlag == DEFAULT_FLAG;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public void setSelectDefaultFlag(){
        setDefaultFlag(DEFAULT_FLAG);
    }

    public void setUnSelectFlagFlag(){
        setDefaultFlag(UN_DEFAULT_FLAG);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Leaves defaultFlag at 0, so a tab built this way is not the default tab until
     * setSelectDefaultFlag is called.
     */
    public HomeLivePageMenuItemInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public HomeLivePageMenuItemInfo() {
    }
}
