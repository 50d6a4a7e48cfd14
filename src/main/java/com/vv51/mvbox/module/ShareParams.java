/*
 * Holds the five share values read from a JSON object by parse, each exposed by a getter.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

/** What a web page asks to share: its title, description, link, image and share type. */
public class ShareParams {
    private String title;
    private String description;
    private String url;
    private String image;
    private String shareType;

    /**
     * Overwrites all five fields from the JSON keys of the same names. A missing key leaves its
     * field null, because getString returns null for it. Calling parse again replaces the earlier
     * values.
     */
    public void parse(JSONObject json) {
        title = json.getString("title");
        description = json.getString("description");
        url = json.getString("url");
        image = json.getString("image");
        shareType = json.getString("shareType");
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getShareType() {
        return shareType;
    }
}
