/*
 * Carries four public values that ContentBufferHelper serializes to JSON, which encode can turn
 * into one URL-encoded value.
 */
package com.vv51.mvbox.kroom.bean;

import com.vv51.mvbox.util.ContentBufferHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebParams {
    public String nickname;

    public String name;

    public String objectID;

    public String coverimg;

    public WebParams() {
        objectID = "";

    }

    public String toJson() {
        ContentBufferHelper cbh = ContentBufferHelper.getInstance(null);
        return cbh.toJson(this);
    }

    /**
     * Java platforms are required to support UTF-8, so the default-charset fallback only covers
     * the declared checked exception.
     */
    public String encode() {
        try {
            return URLEncoder.encode(toJson(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return URLEncoder.encode(toJson());
        }
    }
}
