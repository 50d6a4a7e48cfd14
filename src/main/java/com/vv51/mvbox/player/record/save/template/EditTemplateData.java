/*
 * Wraps one record-template choice for the editing list: a background result and a dynamic-effect
 * result, with UI state (data type, checked, playing, alpha) kept beside them. fromTemplateResults
 * turns each server QueryTemplateResult into one instance. It converts the dynamic part through
 * toDynamicResult and the background part through toBackgroundResult. equals and hashCode use only
 * the two results, so the UI flags never make two entries differ.
 */
package com.vv51.mvbox.player.record.save.template;

import androidx.annotation.NonNull;

import com.google.common.collect.Lists;
import com.vv51.mvbox.repository.entities.http.recordtemplate.BackgroundListResult;
import com.vv51.mvbox.repository.entities.http.recordtemplate.DynamicListResult;
import com.vv51.mvbox.repository.entities.http.recordtemplate.QueryTemplateResult;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundData;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundResult;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateDynamicResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class EditTemplateData {

    /**
     * FORBID makes the view holder skip template loading for the entry; the shown code gives
     * NORMAL and OPTION no special handling.
     */
    public enum DataType {
        NORMAL, FORBID, OPTION
    }

    private DataType mDataType;
    private boolean mChecked;
    private boolean mPlaying;
    /**
     * Starts fully opaque; the view holder applies this value to its root view on bind and on
     * refresh.
     */
    private float mAlpha = 1f;

    private TemplateBackgroundResult backgroundResult;
    private TemplateDynamicResult dynamicResult;

    /**
     * Builds a background result whose list holds a single entry carrying the id, md5, name and
     * URL of r. r must be non-null because its getters are called without a check.
     */
    private static TemplateBackgroundResult toBackgroundResult(BackgroundListResult r) {
        TemplateBackgroundResult result = new TemplateBackgroundResult();
        List<TemplateBackgroundData> list = new ArrayList<>();
        result.setBackgroundResultList(list);

        TemplateBackgroundData data = new TemplateBackgroundData();
        list.add(data);

        data.setBackgroundId(r.getBackgroundId());
        data.setBackgroundMd5(r.getBackgroundMd5());
        data.setBackgroundName(r.getBackgroundName());
        data.setBackgroundUrl(r.getBackgroundUrl());
        return result;
    }

    /**
     * Returns a new list in the input's iteration order, with one entry per result; a null
     * collection gives an empty list, never null. Each result's getDynamic and getBackground
     * values are dereferenced by the converters, so neither may be null.
     */
    @NonNull
    public static List<EditTemplateData> fromTemplateResults(Collection<QueryTemplateResult> list) {
        List<EditTemplateData> queue = new ArrayList<>();
        if (list == null) {
            return queue;
        }

        for (QueryTemplateResult r : list) {
            EditTemplateData data = new EditTemplateData();

            TemplateDynamicResult dynamicBean = toDynamicResult(r.getDynamic());
            data.setDynamicResult(dynamicBean);

            data.setBackgroundResult(toBackgroundResult(r.getBackground()));
            queue.add(data);
        }
        return queue;
    }

    /**
     * Copies cover, id, name and URL from t, and stores its md5 as the file md5. The local PAG
     * path starts as an empty string and the font list as a new empty list.
     */
    public static TemplateDynamicResult toDynamicResult(DynamicListResult t) {
        TemplateDynamicResult result = new TemplateDynamicResult();
        result.setCover(t.getCover());
        result.setDynamicId(t.getDynamicId());
        result.setDynamicName(t.getDynamicName());
        result.setDynamicUrl(t.getDynamicUrl());
        result.setPagLocalPath("");
        result.setFileMd5(t.getDynamicMd5());
        result.setFontList(Lists.newArrayList());
        return result;
    }

    /**
     * Deep-copies both results through their own copy methods and carries over only the playing
     * flag. Data type stays null, checked stays false and alpha stays 1. Both results must already
     * be set, as they are dereferenced here.
     */
    @NonNull
    public EditTemplateData copy() {
        EditTemplateData data = new EditTemplateData();
        data.setPlaying(mPlaying);
        data.setDynamicResult(dynamicResult.copyTemplateDynamicResult());
        data.setBackgroundResult(backgroundResult.copyBackgroundListResult());
        return data;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setPlaying(boolean playing) {
        mPlaying = playing;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    /**
     * Two entries with the same template results but different checked, playing or alpha state are
     * equal. hashCode hashes the same two fields, which keeps the two methods consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EditTemplateData data = (EditTemplateData) o;
        return Objects.equals(backgroundResult, data.backgroundResult) && Objects.equals(dynamicResult, data.dynamicResult);
    }

    @Override
    public int hashCode() {
        return Objects.hash(backgroundResult, dynamicResult);
    }

    public DataType getDataType() {
        return mDataType;
    }

    public void setDataType(DataType dataType) {
        mDataType = dataType;
    }

    public TemplateBackgroundResult getBackgroundResult() {
        return backgroundResult;
    }

    public void setBackgroundResult(TemplateBackgroundResult backgroundResult) {
        this.backgroundResult = backgroundResult;
    }

    public TemplateDynamicResult getDynamicResult() {
        return dynamicResult;
    }

    public void setDynamicResult(TemplateDynamicResult dynamicResult) {
        this.dynamicResult = dynamicResult;
    }

    @Override
    public String toString() {
        return "EditTemplateData{" +
                "mDataType=" + mDataType +
                ", mChecked=" + mChecked +
                ", mPlaying=" + mPlaying +
                ", mAlpha=" + mAlpha +
                ", mBackgroundResultList=" + backgroundResult +
                ", mDynamicBean=" + dynamicResult +
                '}';
    }
}
