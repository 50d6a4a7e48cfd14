/*
 * Turns a banner JSON string into Android views. startWork reads the mobile.label array. For each
 * element it hands the JSON under a headImageView, textView or imageView key to the matching Gson
 * bean, whose getView builds the view with the application Context kept in a static field.
 * getProperty separately reads mobile.property into a PropertyBean. Failures are logged, and the
 * code returns null or skips the element instead of throwing.
 */
package com.vv51.mvbox.vvlive.utils.BannerAnalysis;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.vv51.mvbox.stat.StatReporter4;

import logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerAnalysisUtil {
    private static Logger sLog = Logger.getLogger(BannerAnalysisUtil.class);
    /**
     * Set by startWork before any bean is parsed; the private get*View methods read it, so they
     * only work after startWork has stored a context.
     */
    private static Context context;

    private static View getHeadImageView(String json) {
        Gson gson = new Gson();

        HeadImageViewBean headImageViewBean = null;
        try {
            // A parse failure is logged and reported with the raw JSON, and the method returns
            // null so startWork adds nothing for this element.
            headImageViewBean = gson.fromJson(json, HeadImageViewBean.getType());
        } catch (Throwable throwable) {
            sLog.error(throwable);
            StatReporter4.reportError("HeadImageViewBean " + json + throwable.toString());
            return null;
        }

        return headImageViewBean.getView(context);
    }

    private static View getImageView(String json) {
        Gson gson = new Gson();

        ImageViewBean imageViewBean = null;
        try {
            imageViewBean = gson.fromJson(json, ImageViewBean.getType());
        } catch (Throwable throwable) {
            sLog.error(throwable);
            StatReporter4.reportError("ImageViewBean " + json + throwable.toString());
            return null;
        }

        return imageViewBean.getView(context);
    }

    public static PropertyBean getProperty(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

            // A missing mobile or property object throws JSONException, and the method returns
            // null.
            jsonObject = jsonObject.getJSONObject("mobile");
            jsonObject = jsonObject.getJSONObject("property");
        } catch (JSONException e) {
            sLog.error(e);
            return null;
        }

        Gson gson = new Gson();
        try {
            return gson.fromJson(jsonObject.toString(), PropertyBean.getType());
        } catch (Throwable throwable) {
            sLog.error(throwable);
        }

        return null;
    }

    private static View getTextView(String json) {
        Gson gson = new Gson();

        TextViewBean textViewBean = null;
        try {
            textViewBean = gson.fromJson(json, TextViewBean.getType());
        } catch (Throwable throwable) {
            sLog.error(throwable);
            StatReporter4.reportError("TextViewBean " + json + throwable.toString());
            return null;
        }

        return textViewBean.getView(context);
    }

    public static List<View> startWork(String json, Context context) {
        if (json == null || context == null) return null;

        // Stores the application context rather than the one passed in; every view built in this
        // call uses it.
        if (context != null) BannerAnalysisUtil.context = context.getApplicationContext();

        List<View> views = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("mobile");

            JSONArray jsonArray = jsonObject.getJSONArray("label");

            // Each label element yields at most one view; an element whose keys name no known type
            // adds nothing.
            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                jsonObject = jsonArray.getJSONObject(i);

                View view = null;

                // Keys are visited in the order keys() yields them, so the last key decides:
                // textView then imageView keeps the image view, while a known key followed by an
                // unknown one yields nothing.
                for (Iterator iter = jsonObject.keys(); iter.hasNext(); ) {
                    String key = (String) iter.next();
                    Object data = jsonObject.get(key);
                    if (data == null) continue;

                    sLog.debug("key: " + key + " data: " + data);

                    switch (key) {
                        case "headImageView":
                            view = getHeadImageView(data.toString());
                            break;

                        case "textView":
                            view = getTextView(data.toString());
                            break;

                        case "imageView":
                            view = getImageView(data.toString());
                            break;

                        default:
                            // 未知的key会清掉之前解析出的view
                            view = null;
                            break;
                    }

                }
                if (view != null) views.add(view);
            }
        } catch (JSONException e) {
            sLog.error(e);
        }

        return views;
    }

}
