/*
 * Saves and restores short-video works. Every save path funnels into writeDraft, which serialises
 * the WorkAreaContext with toWorkJson into draft.json inside the work folder and can also record a
 * SVideoDraftInfo row through DBWriter. The async variants wrap that same write in
 * Observable.fromCallable on the background scheduler, so nothing is written until someone
 * subscribes. loadDraft reads the file back into a context, and removeDraft deletes the folder,
 * the cover and the row. getPublishProjectIds scans the works directory for folders that hold the
 * publish mark file.
 */
package com.vv51.mvbox.svideo.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.http.SmartVideoTemplate;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.core.otinfo.SVideoDraftInfo;
import com.vv51.mvbox.util.FileUtil;
import com.vv51.mvbox.util.TimeUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Observable;
import schedulers.SchedulerProvider;

/**
 * Drafts of short-video works: a work's state is kept as draft.json in its folder under the works
 * directory and listed in the database as an SVideoDraftInfo keyed by the folder name. A work
 * being published carries a "publish" file in its folder (SVideoPublishManager).
 */
public final class DraftManager {

    private static final Logger log = Logger.forTag("DraftManager");
    /**
     * writeDraft writes this name and loadDraft reads it, so both must stay the same.
     */
    private static final String DRAFT_FILE = "draft.json";
    /**
     * Only this file's existence is checked; its contents are never read here.
     */
    private static final String PUBLISH_MARK_FILE = "publish";

    /** loadDraft's results: 0 failure, 1 a recorded/clipped draft, 3 a template draft. */
    public static final int LOAD_FAILED = 0;
    public static final int LOAD_WORK = 1;
    /**
     * loadDraft returns this when the stored JSON holds a non-null template, and LOAD_WORK
     * otherwise.
     */
    public static final int LOAD_TEMPLATE = 3;

    private DraftManager() {
    }

    /**
     * The keys must match what loadDraft reads. workFolderName, fromPage, version and sdkVersion
     * are written but not read back there, since the folder name comes from the draftId instead.
     * fastjson's toJSONString leaves out null values by default.
     */
    public static String toWorkJson(WorkAreaContext context) {
        JSONObject json = new JSONObject();
        json.put("workFolderName", context.getWorkFolderName());
        json.put("sessionId", context.getSessionId());
        json.put("createTime", context.getCreateTime());
        json.put("saveTime", context.getSaveTime());
        json.put("version", context.getVersionName());
        json.put("sdkVersion", context.getSdkVersionName());
        // The enum is stored by name so loadDraft can restore it with valueOf; a null mode stays
        // absent.
        json.put("workMode", context.getWorkMode() == null ? null : context.getWorkMode().name());
        json.put("editMode", context.getEditMode());
        json.put("videoType", context.getVideoType());
        json.put("keepAudio", context.isKeepAudio());
        json.put("widthFallback", context.getWidthFallback());
        json.put("heightFallback", context.getHeightFallback());
        json.put("widthOverride", context.getWidthOverride());
        json.put("heightOverride", context.getHeightOverride());
        json.put("sourceCode", context.getSourceCode());
        json.put("fromPage", context.getFromPage());
        json.put("duration", context.getDuration());
        json.put("topicName", context.getTopicName());
        json.put("caption", context.getCaption());
        // The template is written as a nested object and read back with getObject.
        json.put("template", context.getTemplate());
        return json.toJSONString();
    }

    /** The work's description sent with its publish report. */
    public static String getWorkInfo(WorkAreaContext context) {
        // This is the same JSON as the draft file's content.
        return toWorkJson(context);
    }

    public static boolean saveDraft(WorkAreaContext context) {
        // Runs on the calling thread, always syncs to the database and stamps the current time.
        return writeDraft(context, SVideoDraftInfo.DraftType.NativeDraft, true, TimeUtil.now());
    }

    public static Observable<Boolean> saveDraftAsync(WorkAreaContext context, boolean syncToDB) {
        return saveDraftOfType(context, SVideoDraftInfo.DraftType.NativeDraft, syncToDB);
    }

    public static Observable<Boolean> saveDraftOfType(WorkAreaContext context, SVideoDraftInfo.DraftType draftType, boolean syncToDB) {
        // The update time is taken when the Observable is built, not when it is subscribed.
        return saveDraftWithTime(context, draftType, syncToDB, TimeUtil.now());
    }

    public static Observable<Boolean> saveDraftWithTime(final WorkAreaContext context, final SVideoDraftInfo.DraftType draftType,
                                                        final boolean syncToDB, final long draftTime) {
        // Lazy: the write happens on subscription, on the background scheduler, and the Observable
        // emits writeDraft's boolean.
        return Observable.fromCallable(() -> writeDraft(context, draftType, syncToDB, draftTime))
                .subscribeOn(SchedulerProvider.background());
    }

    private static boolean writeDraft(WorkAreaContext context, SVideoDraftInfo.DraftType draftType, boolean syncToDB, long draftTime) {
        String workPath = context.getWorkPath();
        // Without the folder, no file and no database row are written.
        if (!FileUtil.exists(workPath)) {
            log.warn("writeDraft: no work dir");
            return false;
        }
        try {
            // Each save replaces the whole file.
            Files.write(new File(workPath, DRAFT_FILE).toPath(), toWorkJson(context).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Any write failure returns false before the database step, so no row is made for a
            // file that was not written.
            log.exception(e, "writeDraft");
            return false;
        }
        if (syncToDB) {
            // Either service may be absent. Without DBWriter no row is saved, but the method still
            // returns true.
            DBWriter dbWriter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBWriter.class);
            LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
            if (dbWriter != null) {
                SVideoDraftInfo info = new SVideoDraftInfo();
                // With no LoginManager the row's user id is 0.
                info.setUserId(loginManager == null ? 0 : loginManager.getLoginAccountId());
                // The folder name serves as both the project id and the name; removeDraft deletes
                // rows by that same key.
                info.setProjectId(context.getWorkFolderName());
                info.setName(context.getWorkFolderName());
                info.setType(draftType);
                info.setCreateTime(context.getCreateTime());
                info.setUpdateTime(draftTime);
                // Fire-and-forget: true is returned before the row is stored, and database errors
                // are only logged.
                dbWriter.saveSVideoDraft(info).subscribe(r -> { }, e -> log.exception(e, "saveSVideoDraft"));
            }
        }
        return true;
    }

    /** Restores the work of the draft folder into the context; emits one of the LOAD_ results. */
    public static Observable<Integer> loadDraft(final String draftId, final WorkAreaContext context) {
        return Observable.fromCallable(() -> {
            // draftId is the work folder's name under the works directory.
            File draftFile = new File(new File(SmallVideoMaster.getWorksDir(), draftId), DRAFT_FILE);
            if (!draftFile.isFile()) {
                log.error("loadDraft: no draft " + draftId);
                return LOAD_FAILED;
            }
            // A read or parse failure throws out of the callable, which fromCallable delivers as
            // onError instead of a LOAD_ value.
            JSONObject json = JSON.parseObject(new String(Files.readAllBytes(draftFile.toPath()), StandardCharsets.UTF_8));
            // The workspace is set to defaults first, so the stored values set below replace them.
            context.initWorkspaceDefault(draftId);
            context.setFromDraft(true);
            context.setSessionId(json.getString("sessionId"));
            // fastjson's getLongValue, getIntValue and getBooleanValue return 0 or false for
            // missing keys, so an older file without a key loads zeros.
            context.setCreateTime(json.getLongValue("createTime"));
            context.setSaveTime(json.getLongValue("saveTime"));
            String workMode = json.getString("workMode");
            if (workMode != null) {
                // An unknown stored name makes valueOf throw, which also reaches subscribers as an
                // error.
                context.setWorkMode(WorkAreaContext.WorkMode.valueOf(workMode));
            }
            context.setEditMode(json.getIntValue("editMode"));
            context.setVideoType(json.getIntValue("videoType"));
            context.setKeepAudio(json.getBooleanValue("keepAudio"));
            context.setWidthFallback(json.getIntValue("widthFallback"));
            context.setHeightFallback(json.getIntValue("heightFallback"));
            context.setWidthOverride(json.getIntValue("widthOverride"));
            context.setHeightOverride(json.getIntValue("heightOverride"));
            context.setSourceCode(json.getString("sourceCode"));
            context.setDuration(json.getLongValue("duration"));
            context.setTopicName(json.getString("topicName"));
            context.setCaption(json.getString("caption"));
            SmartVideoTemplate template = json.getObject("template", SmartVideoTemplate.class);
            context.setTemplate(template);
            return template != null ? LOAD_TEMPLATE : LOAD_WORK;
        }).subscribeOn(SchedulerProvider.background());
    }

    /** Deletes the draft: its work folder, its cover and its database row. */
    public static void removeDraft(String workFolderName) {
        // The folder goes first; the cover file lives outside it and is deleted separately.
        deleteWorkFolder(workFolderName);
        FileUtil.delete(SVideoDraftInfo.getCoverFileForName(workFolderName));
        DBWriter dbWriter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBWriter.class);
        if (dbWriter != null) {
            dbWriter.deleteSVideoDraft(workFolderName).subscribe(r -> { }, e -> log.exception(e, "deleteSVideoDraft"));
        }
    }

    public static void deleteWorkFolder(String workFolderName) {
        FileUtil.delete(new File(SmallVideoMaster.getWorksDir(), workFolderName));
    }

    /** The folder names of the works marked for publishing. */
    public static List<String> getPublishProjectIds() {
        List<String> ids = new ArrayList<>();
        // listFiles returns null when the works directory is missing or unreadable, which gives an
        // empty list.
        File[] works = SmallVideoMaster.getWorksDir().listFiles();
        if (works != null) {
            for (File work : works) {
                // For a plain file this child path never exists, so only folders can match.
                if (new File(work, PUBLISH_MARK_FILE).exists()) {
                    ids.add(work.getName());
                }
            }
        }
        return ids;
    }
}
