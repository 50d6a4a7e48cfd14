/*
 * Defines a lifecycle-managed service that holds A/B test tags, answers membership queries,
 * returns them as a list or a string, and accepts a replacement tag string.
 */
package com.vv51.mvbox.conf;

import android.content.Context;

import com.vv51.mvbox.service.ServiceLifecycle2;

import java.util.List;

public interface ABTestConf extends ServiceLifecycle2 {

    boolean containsTag(String tag);

    List<String> getAllTag();

    String getTagsString();

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    @Override
    void setContext(Context context);

    void setTagsString(String tagsString);
}
