/*
 * Records the outcome of starting the creation flow. create captures the entry source, resource
 * info and start time, setType picks the outcome, and report sends the outcome's flags and
 * description to StatReporter4 together with state supplied by the caller. setType must run before
 * report, because report reads the type's name and fields without a null check. The elapsed time
 * is measured at report time, so it covers everything between the supplied start time and the
 * report call.
 */
package com.vv51.mvbox.svideo.utils;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.SmallVideoMaster;

/**
 * 上报启动作品创作流程的结果
 */
public class VideoCreatorReport
{
    private String from;
    private long startTime;
    private String message;
    private int tabIndex;
    private String resourceInfo;
    private VideoCreatorReport.Type type;

    private VideoCreatorReport(String from, String resourceInfo, long startTime){
        this.from = from;
        this.resourceInfo = resourceInfo;
        this.startTime = startTime;
    }

    public void report(SmallVideoMaster.InitState initState, int workContextUserExtra, int pageCount, String pageName){
        JSONObject json = new JSONObject();
        json.put("type", type.name());
        json.put("from", from);
        json.put("complete",type.mComplete);
        json.put("isError",type.mIsError);
        json.put("desc", type.mDescription);
        json.put("resourceInfo", resourceInfo);
        json.put("tabIndex", tabIndex);
        json.put("initState", initState);
        json.put("workContextUserExtra", workContextUserExtra);
        json.put("pageCount", pageCount);
        json.put("pageName", pageName);
        // Assumes startTime came from System.currentTimeMillis; for example, a start time 1500 ms
        // before the call reports 1500.
        json.put("duration", System.currentTimeMillis() - startTime);

        // The message key is left out entirely, rather than sent as null, when there is no
        // message.
        if (message != null) json.put("message", message);

        StatReporter4.reportVideoCreator(json);
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public static VideoCreatorReport create(String from, String resourceInfo, long startTime) {
        return new VideoCreatorReport(from, resourceInfo, startTime);
    }

    /**
     * Successful launches set complete. isError marks failures such as an invalid init state or an
     * rxJava error. User-driven outcomes, such as a cancel, a declined permission or an invalid
     * login, leave both flags false.
     */
    public enum Type {
        COMPLETED(true, false, "start creatorActivity complete."),

        EXECUTE_COMPLETED(true, false, "start creatorActivity in callback complete."),

        EDIT_COVER_COMPLETED(true, false, "start SVideoEditCoverActivity complete."),

        CREATOR_STARTER_FACTORY_COMPLETED(true, false, "CreatorStarter Factory start complete."),

        EXECUTE_ERROR(false, false, "start creatorActivity in callback failed."),

        LOGIN_INVALIDATE(false, false, "start creatorActivity login invalidate."),

        PUBLISHING_ERROR(false, true, "publishing video now."),

        INIT_STATE_ERROR(false, true,"initState invalidate."),

        INIT_STATE_MODIFY(false, false,"initState force change to idle."),

        PERMISSION_DECLINE(false, false,"permission declined"),

        INIT_FAILED_ERROR(false, true,"init ARFace failed or canceled."),

        ACTIVITY_VISIBLE_ERROR(false, true,"activity not running foreGround."),

        CLICK_CANCEL(false, false,"canceled by user."),

        ON_ERROR(false, true,"rxJava call onError"),

        START_TEMPLATE_COMPLETED(true, false, "start SVideoTemplateActivity complete."),
        ;

        Type(boolean complete, boolean isError, String description) {
            this.mComplete = complete;
            this.mDescription = description;
            this.mIsError = isError;
        }

        private String mDescription;
        private String mMessage;
        private boolean mComplete;//是否完成
        private boolean mIsError;
    }
}
