/*
 * Builds one clip-page statistics event and sends it through StatReporter4 as a JSON object. The
 * object holds the work id, optional work JSON, type name, sub-type, error flag, error level and
 * extra message. Instances come from create and are configured through chained setters before
 * report.
 */
package com.vv51.mvbox.svideo.utils;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.core.DraftManager;
import com.vv51.mvbox.svideo.core.WorkAreaContext;

/**
 * 上报工具类
 */
public class SmallVideoClipReport
{
    private Type type;
    private String moreMsg;
    private String subType;
    private String workId;
    private String workJson;

    private SmallVideoClipReport(Type type) {
        this.type = type;
    }

    public static SmallVideoClipReport create(Type type) {
        return new SmallVideoClipReport(type);
    }

    public void report() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("workId", workId);
        jsonObject.put("mWorkJson", workJson);
        jsonObject.put("type", type.name());
        jsonObject.put("subType", subType);
        jsonObject.put("isError", type.isError());
        jsonObject.put("errorLevel", type.getErrorLevel());
        jsonObject.put("moreMsg", moreMsg);
        StatReporter4.reportSmallVideoClip(jsonObject);
    }

    public SmallVideoClipReport setMoreMsg(String moreMsg) {
        this.moreMsg = moreMsg;
        return this;
    }

    /**
     * A null context leaves the report as it was. The work JSON, which DraftManager serializes
     * from the context, is filled only when needWorkJson is true.
     */
    public SmallVideoClipReport applyContext(WorkAreaContext context, boolean needWorkJson) {
        if(context == null) return this;
        this.workId = context.getWorkFolderName();
        if(needWorkJson) {
            this.workJson = DraftManager.toWorkJson(context);
        }
        return this;
    }

    /**
     * CLIP_PAGE_INIT is the only non-error and the only constant made with the one-argument
     * constructor, so its error level stays 0.
     */
    public enum Type {
        CLIP_PAGE_INIT(false),
        CLIP_SIZE_ZERO(true, 1),
        GET_CLIP_INFO_ERROR(true, 1),//数据获取异常
        CLIP_COUNT_ZERO(true, 1),//剪辑片段数量为0
        ;

         Type(boolean isError) {
            this.mIsError = isError;
        };

        private final boolean mIsError;
        private int mErrorLevel;

        Type(boolean isError, int level) {
            this.mIsError = isError;
            this.mErrorLevel = level;
        }

        public int getErrorLevel() {
            return mErrorLevel;
        }

        public boolean isError() {
            return mIsError;
        }
    }
}
