/*
 * Builds an identity for one template download from a background result, a dynamic result, or
 * both, so that equal downloads compare equal as map or set keys. The key string has one formatted
 * segment per background url, in list order, then one for the dynamic url. The download type
 * records which inputs were present. equals and hashCode use both the string and the type, so the
 * same urls in a different background order give a different key.
 */
package com.vv51.mvbox.player.record.save.template.downloader.impl;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundData;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundResult;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateDynamicResult;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class DownloadTemplateKey implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled with the download type and a url; each segment ends in ", ", so the segments can be
     * appended with no separator between them.
     */
    private static final String KEY_FORMAT = "%s key: %s, ";

    private String mKey;
    private DownloadType mDownloadType;

    public static DownloadTemplateKey createDownloadTemplateKey(TemplateBackgroundResult backgroundResult, TemplateDynamicResult dynamicResult) {
        StringBuilder keyBuilder = new StringBuilder();
        // With both inputs null there is nothing to download, and callers get null instead of a
        // key.
        if (backgroundResult == null && dynamicResult == null) {
            return null;
        }
        DownloadTemplateKey key = new DownloadTemplateKey();
        if (backgroundResult != null) {
            List<TemplateBackgroundData> list = backgroundResult.getTemplateBackgroundDataList();
            // The list is iterated with no null check, so a non-null background result must return
            // a non-null list; an empty list adds no segments.
            for (TemplateBackgroundData data : list) {
                keyBuilder.append(StringFormatUtil.format(KEY_FORMAT, DownloadType.BACKGROUND, data.getBackgroundUrl()));
            }
        }
        if (dynamicResult != null) {
            keyBuilder.append(StringFormatUtil.format(KEY_FORMAT, DownloadType.DYNAMIC, dynamicResult.getDynamicUrl()));
        }
        key.setKey(keyBuilder.toString());
        // For example, one background entry plus a dynamic result gives two segments and type ALL;
        // a dynamic result alone gives one segment and type DYNAMIC.
        if (backgroundResult != null && dynamicResult != null) {
            key.setDownloadType(DownloadType.ALL);
        } else if (backgroundResult != null) {
            key.setDownloadType(DownloadType.BACKGROUND);
        } else {
            key.setDownloadType(DownloadType.DYNAMIC);
        }

        return key;
    }

    public DownloadType getDownloadType() {
        return mDownloadType;
    }

    public String getKey() {
        return mKey;
    }

    public void setDownloadType(DownloadType downloadType) {
        mDownloadType = downloadType;
    }

    public void setKey(String key) {
        mKey = key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DownloadTemplateKey that = (DownloadTemplateKey) o;
        return Objects.equals(mKey, that.mKey) && mDownloadType == that.mDownloadType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mKey, mDownloadType);
    }

    @Override
    public String toString() {
        return "DownloadTemplateKey{" +
                "mKey='" + getKey() + '\'' +
                ", mDownloadType=" + getDownloadType() +
                '}';
    }
}
