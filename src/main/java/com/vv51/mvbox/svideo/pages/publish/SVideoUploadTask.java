/*
 * Sends one work's publish request through DataSourceHttpApi and reports the outcome on the main
 * thread to the listener list it was given. A task is built either from a PublishBean plus the
 * UploadParams the manager gathered, or from a bare workId for a work resumed from an earlier run.
 * start and resume both issue the same request. Either outcome removes the task from
 * SVideoPublishManager; success also marks the work's compile invalid and deletes its draft.
 */
package com.vv51.mvbox.svideo.pages.publish;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.DynamicEditorLocBean;
import com.vv51.mvbox.repository.entities.SVideoPropListInfo;
import com.vv51.mvbox.repository.entities.http.SVideoPublishRsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.svideo.core.DraftManager;
import com.vv51.mvbox.svideo.core.TopicModule;
import com.vv51.mvbox.svideo.core.datas.infos.BgMusicInfo;

import java.io.File;
import java.util.List;

import logging.Logger;
import publishbean.PublishBean;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import smartvideo.SmartVideoPublishParams;

/**
 * Hands one compiled work to the server (the publish request of DataSourceHttpApi) and tells the
 * manager's listeners how it went; the manager drops the task once it is done.
 */
public class SVideoUploadTask {
    private static final Logger logger = Logger.create(SVideoUploadTask.class);

    /** What the manager takes from the work before it releases its context. */
    public static class UploadParams {
        public String workDir;
        public File coverInfo;
        public BgMusicInfo musicInfo;
        public String workId;
        public long publishStartTime;
        public long compileElapsed;
        public TopicModule topicInfo;
        public DynamicEditorLocBean locationInfo;
        public SVideoPropListInfo effectInfo;
        public int progress;
        public File outFile;
    }

    private final String workId;
    private final PublishBean publishBean;
    private final UploadParams uploadParams;
    /**
     * This is the caller's own list, not a copy, so listeners added to it later are still told of
     * the outcome. Null entries are skipped.
     */
    private final List<SVideoPublishManager.PublishCallback> callbacks;
    /**
     * Holds the latest request only; cancel unsubscribes this one.
     */
    private Subscription subscription;

    public SVideoUploadTask(PublishBean publishBean, UploadParams uploadParams, List<SVideoPublishManager.PublishCallback> callbacks) {
        this.workId = uploadParams.workId;
        this.publishBean = publishBean;
        this.uploadParams = uploadParams;
        this.callbacks = callbacks;
    }

    /** A work marked for publishing in an earlier run. */
    public SVideoUploadTask(String workId, List<SVideoPublishManager.PublishCallback> callbacks) {
        this.workId = workId;
        this.publishBean = null;
        // A resumed task's params carry nothing but the workId, so createPublishParams adds no
        // topic or music for it.
        this.uploadParams = new UploadParams();
        this.uploadParams.workId = workId;
        this.callbacks = callbacks;
    }

    public void start() {
        publish();
    }

    public void resume() {
        publish();
    }

    private void publish() {
        // The HTTP data source is looked up from the application's service factory on every
        // publish call.
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        subscription = httpApi.publishSmartVideo(createPublishParams())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<SVideoPublishRsp>() {
                    @Override
                    public void call(SVideoPublishRsp rsp) {
                        onPublished(rsp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.exception(e);
                        onFailed();
                    }
                });
    }

    /** The work's fields as the publish request posts them; a resumed task has only its workId. */
    private SmartVideoPublishParams createPublishParams() {
        SmartVideoPublishParams params = new SmartVideoPublishParams();
        params.B().put("workId", workId);
        // Only a task built with a PublishBean sends workInfo and fileSize. fileSize is sent as
        // its decimal string.
        if (publishBean != null) {
            params.B().put("workInfo", publishBean.getWorkInfo());
            params.B().put("fileSize", String.valueOf(publishBean.getFileSize()));
        }
        if (uploadParams.topicInfo != null) {
            // topic and music are sent as the JSON text of the work's topic and background music.
            params.B().put("topic", uploadParams.topicInfo.toJson().toJSONString());
        }
        if (uploadParams.musicInfo != null) {
            params.B().put("music", uploadParams.musicInfo.toJson().toJSONString());
        }
        return params;
    }

    private void onPublished(SVideoPublishRsp rsp) {
        // The task leaves the manager before any listener runs, so a listener asking the manager
        // for it will not find it. The compile is marked invalid and the draft removed only on
        // success.
        SVideoPublishManager.getInstance().removeTask(workId);
        SVideoPublishManager.getInstance().markCompileInvalid(workId);
        DraftManager.removeDraft(workId);
        for (SVideoPublishManager.PublishCallback callback : callbacks) {
            if (callback != null) {
                callback.onPublishSuccess(workId, rsp);
            }
        }
    }

    private void onFailed() {
        // On failure the task is only removed; the work's draft and compile state stay as they
        // were.
        SVideoPublishManager.getInstance().removeTask(workId);
        for (SVideoPublishManager.PublishCallback callback : callbacks) {
            if (callback != null) {
                callback.onPublishFailed(workId);
            }
        }
    }

    /** Stops the request; the manager tells the listeners of a logout's cancel itself. */
    public void cancel(boolean isCanceled, boolean byUser) {
        // This does nothing when no request has started or the request has already ended. Once
        // unsubscribed, neither onPublished nor onFailed runs.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
