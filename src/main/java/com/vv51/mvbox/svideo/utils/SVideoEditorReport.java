/*
 * Collects the fields for one editor statistics event through chained setters, then sends them as
 * a single JSON object through StatReporter4 when report is called. A report starts from create
 * with a Type, whose error flag and level go into the event. The setters and applyContext return
 * the same instance, so calls can be chained before report. Fields that are never set are sent as
 * null or false.
 */
package com.vv51.mvbox.svideo.utils;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.core.DraftManager;
import com.vv51.mvbox.svideo.core.WorkAreaContext;

/**
 * 上报工具类
 */
public class SVideoEditorReport
{
    private Type type;
    private String moreMsg;
    private String subType;
    private String workId;
    private String workJson;
    private boolean fromDraft;
    private boolean recordMode;

    private SVideoEditorReport(Type type) {
        this.type = type;
    }

    public static SVideoEditorReport create(Type type) {
        return new SVideoEditorReport(type);
    }

    public void report() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("workId", workId);
        jsonObject.put("isFromDraft", fromDraft);
        jsonObject.put("isRecordMode", recordMode);
        jsonObject.put("mWorkJson", workJson);
        jsonObject.put("type", type.name());
        jsonObject.put("subType", subType);
        jsonObject.put("isError", type.isError());
        jsonObject.put("errorLevel", type.getErrorLevel());
        jsonObject.put("moreMsg", moreMsg);
        StatReporter4.reportSVideoEditor(jsonObject);
    }

    public SVideoEditorReport setMoreMsg(String moreMsg) {
        this.moreMsg = moreMsg;
        return this;
    }

    public SVideoEditorReport setSubType(String subType) {
        this.subType = subType;
        return this;
    }

    public SVideoEditorReport setWorkId(String workId) {
        this.workId = workId;
        return this;
    }

    /**
     * A null context leaves the report unchanged. Otherwise it overwrites workId with the work
     * folder name, so it wins over an earlier setWorkId and loses to a later one. The work JSON is
     * serialized from the context only when needWorkJson is true.
     */
    public SVideoEditorReport applyContext(WorkAreaContext context, boolean needWorkJson) {
        if(context == null) return this;
        this.workId = context.getWorkFolderName();
        this.fromDraft = context.isFromDraft();
        this.recordMode = WorkAreaContext.WorkMode.isRecordMode(context.getWorkMode());
        if(needWorkJson) {
            this.workJson = DraftManager.toWorkJson(context);
        }
        return this;
    }

    /**
     * Constants built with the two-argument constructor keep error level 0, including the error
     * JumpToPublishFailed. The three-argument ones carry level 1 or 2.
     */
    public enum Type {
        EditorPageInit(false, "预览页初始化"),

        AUTO_SUBTITLE_DISCERN_RESULT(false, "自动字幕识别结果"),

        CreateTimelineError(true, 1, "创建时间轴失败"),

        VideoFxAddError(true, 2, "SDK添加视频特效"),

        GrabImageError(true, 1, "获取视频指定帧图片失败"),

        SubtitleIdentifyError(true, 2, "自动字幕识别错误"),

        EditorPageBack(false, "退出预览页"),

        JumpToPublish(false, "跳转发布页"),

        JumpToPublishFailed(true, "跳转发布页失败"),

        EditorPageLifecycle(true, 1, "小视频预览页生命周期"),

        ADD_ANIM_TEXT_VIDEO_FX_ERROR(true, 1, "添加自定义文字VFX失败"),

        COUNT(false, ""),
        ;

        private String mTypeDes;
        private boolean mIsError;
        private int mErrorLevel;

        Type(boolean isError, String msg) {
            this.mIsError = isError;
            this.mTypeDes = msg;
        }

        Type(boolean isError, int level, String msg) {
            this.mIsError = isError;
            this.mErrorLevel = level;
            this.mTypeDes = msg;
        }

        public int getErrorLevel() {
            return mErrorLevel;
        }

        public boolean isError() {
            return mIsError;
        }

        /**
         * Enum constants are shared, so changing the flag affects every later report of that
         * constant for the rest of the process.
         */
        public void setIsError(boolean isError) {
            this.mIsError = isError;
        }
    }
}
