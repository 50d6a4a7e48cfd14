/*
 * Sends a local video as a group chat message. It first decides whether the file must be
 * re-encoded and, if so, transcodes it on a dedicated single-thread pool. It then hashes the cover
 * image and the video on a second single-thread pool and uploads both files. Once both uploads
 * report success, it saves the message and sends it through PcidManager as a custom message.
 * Uploads are tracked in two maps keyed by file md5, which the uploader listener uses to route
 * progress, success and error back to the owning LocalVideoMessage. Results return on the main
 * thread, and a message flagged as removed is dropped on both sides of the transcode step.
 */
package com.vv51.mvbox.society.groupchat.message;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.vv51.mvbox.MediaTools;
import com.vv51.mediatool.TransScaleParameter;
import com.vv51.mvbox.Transcode;
import com.vv51.mvbox.VVApplication;
import com.vv51.mediatool.VideoMediaInfo;
import com.vv51.mvbox.R;
import com.vv51.mvbox.concurrent.ThreadName$Message;
import com.vv51.mvbox.module.MessageVideoBean;
import com.vv51.mvbox.my.vvalbum.model.VideoInfo;
import com.vv51.mvbox.society.groupchat.message.upload.GroupUploadTask;
import com.vv51.mvbox.society.groupchat.message.upload.MessageUploadTaskManager;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.vvbase.Md5;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vpian.bean.UploadFileBean;
import com.vv51.mvbox.vpian.mediaUtil.transfer.upload.UploadContentType;

import logging.Logger;

import chatimage.MessageImageConfig;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

import rx.functions.Action1;
import functions.ResultFunc;

import storage.SdCardConfigNames;

import mediaupload.VPMediaFileUploader;
import mediaupload.UploadCallbacks;
import threads.NamedThreadFactory;
import schedulers.SchedulerProvider;
import pcid.PcidManager;

public class GroupVideoHelper {

    protected final static Logger log = Logger.getLogger("GroupVideoHelper");
    /**
     * Both success constants are 0 and are compared with the integer results of the native
     * transcode and first-frame calls. Any other value counts as failure and is reported to
     * StatReporter4 as an error code.
     */
    public static final int sTransCodeSuccess = 0;
    public static final int sGetFirstFrameSuccess = 0;
    /**
     * Slash-separated class name passed as the first argument of every MediaTools.getVideoInfo
     * call in this helper.
     */
    private final String PACKAGE_PATH = "com/vv51/mvbox/VideoMediaInfo";
    /**
     * Upper bound applied to upload progress in onProgress. A report of 99 or 100 is shown as 98,
     * so only onSuccess moves the bar past it.
     */
    private final int mUploadProgressMaxVisible = 98;

    /**
     * Lazy holder: the JVM initializes this nested class, and so builds the single helper, on the
     * first getInstance call, without explicit locking.
     */
    private static class Handle {
        private static GroupVideoHelper sInstance = new GroupVideoHelper();
    }

    public static GroupVideoHelper getInstance() {
        return Handle.sInstance;
    }

    /**
     * Single uploader shared by every video message. Its listener is installed once in the
     * constructor, so upload events for all messages arrive through mUploadListener.
     */
    private VPMediaFileUploader mUploadVPMediaFileUtil;

    /**
     * Maps each cover-image md5 to the message whose cover is uploading. An entry is removed when
     * that upload succeeds or fails, or when the message is withdrawn.
     */
    private ArrayMap<String, LocalVideoMessage> mLoadVideoCoverMessages;

    /**
     * Maps each video-file md5 to the message whose video is uploading. This is the only map
     * consulted for progress, so cover uploads never move the progress bar.
     */
    private ArrayMap<String, LocalVideoMessage> mLoadVideoMessages;

    private MessageUploadTaskManager mMessageUploadTaskManager;

    /**
     * Single worker for md5 hashing and for building MessageVideoBeans. Because it is a different
     * pool from mTransCodeThreadPool, hashing never waits behind a running transcode.
     */
    private ThreadPoolExecutor mExecutorService;

    /**
     * Single worker for transcodes, so they run one at a time in submission order. Its task counts
     * drive the waiting state set in updateTransCodeWaitIfNeed.
     */
    private ThreadPoolExecutor mTransCodeThreadPool;

    private Transcode mTranscode;

    private LocalVideoCompressHelper mLocalVideoCompressHelper;

    private VPMediaFileUploader.UploadListener mUploadListener;

    private GroupVideoHelper() {
        mUploadVPMediaFileUtil = new VPMediaFileUploader(UploadContentType.MESSAGE);
        mLoadVideoCoverMessages = new ArrayMap<>();
        mLoadVideoMessages = new ArrayMap<>();
        mMessageUploadTaskManager = new MessageUploadTaskManager();
        mUploadListener = new VPMediaFileUploader.UploadListener() {
            @Override
            public void onStart(UploadFileBean uploadFileBean) {
                UploadCallbacks.onStart(this, uploadFileBean);
            }

            @Override
            public void onSuccess(int i, String s, String md5, String s1) {
                log.info("uploadVideo onProcess:process:" + i + "uri:" + s + "fileMd5:" + md5 + "originPath:" + s1 + "thread:" + Thread.currentThread().getName());
                // Progress is reported one step below the given value before success is handled.
                // handleLoadVideoSuccess removes the md5 from the maps, so a progress lookup made
                // after it would find nothing.
                handleLoadVideoProgress(md5, i - 1);
                handleLoadVideoSuccess(md5, s);
            }

            @Override
            public void onError(int i, UploadFileBean uploadFileBean) {
                log.error("uploadVideo errorcode:" + i + "thread:" + Thread.currentThread().getName());
                // The failing md5 is taken out of whichever map holds it. A null result, as for an
                // md5 already removed, makes handleLoadVideoError return without effect.
                handleLoadVideoError(getSendErrorMessageByMd5(uploadFileBean.md5));

            }

            @Override
            public void onProgress(int i, UploadFileBean uploadFileBean) {
                //进度最多显示到98
                if (i >= mUploadProgressMaxVisible) {
                    i = mUploadProgressMaxVisible;
                }
                handleLoadVideoProgress(uploadFileBean.md5, i);
            }
        };

        mUploadVPMediaFileUtil.setUploadListener(mUploadListener);
        mLocalVideoCompressHelper = new LocalVideoCompressHelper();
        // Each pool has core and maximum size 1 and an unbounded queue, so submitted tasks are
        // queued rather than rejected and run strictly one after another. Because core timeout is
        // allowed, the lone thread exits after 60 idle seconds and a new one is created on the
        // next submit.
        mExecutorService = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(ThreadName$Message.GROUP_VIDEO_HELPER));
        mExecutorService.allowCoreThreadTimeOut(true);
        mTransCodeThreadPool = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(ThreadName$Message.GROUP_VIDEO_HELPER_TRANSCODE));
        mTransCodeThreadPool.allowCoreThreadTimeOut(true);
        mTranscode = new Transcode();
    }

    /**
     * 发送视频校验视频源文件
     */
    public void uploadVideo(final LocalVideoMessage localVideoMessage) {
        // The message is marked as sending before either branch, and the success and failure paths
        // below clear it again with removeFromSending.
        PcidManager.getInstance().markSending(localVideoMessage);
        if (checkNeedTransCode(localVideoMessage)) {
            transCodeVideoAndUpload(localVideoMessage);
        } else {
            uploadVideoInner(localVideoMessage);
        }
    }

    /**
     * Hashes the cover and the video off the main thread. Then, on the main thread, it either
     * flags a source-file error or passes the md5 pair to prepareUploadVideo. It runs directly for
     * videos that need no transcode, and after a successful transcode once the body points at the
     * new file.
     */
    public void uploadVideoInner(final LocalVideoMessage localVideoMessage) {
        getFileMd5s(localVideoMessage.getMessageBody().getLocalImageUrl(), localVideoMessage.getMessageBody().getLocalVideoPath()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Pair2<String, String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                log.error(Logger.getStackTrace(throwable));
                localVideoMessage.setSourceFileError(true);
                handleLoadVideoError(localVideoMessage);
            }

            @Override
            public void onNext(Pair2<String, String> stringStringPair2) {
                // getFileMd5s leaves a side unset when its file is missing, so an empty first or
                // second value means the cover or the video is gone. This counts as a source-file
                // error, which skips task removal because no upload task exists yet.
                if (TextUtils.isEmpty(stringStringPair2.getFirst()) || TextUtils.isEmpty(stringStringPair2.getSecond())) {
                    log.info("get file md5 error!");
                    localVideoMessage.setSourceFileError(true);
                    handleLoadVideoError(localVideoMessage);
                } else {
                    prepareUploadVideo(stringStringPair2, localVideoMessage);
                }
            }
        });
    }

    private void prepareUploadVideo(Pair2<String, String> stringStringPair2, LocalVideoMessage localVideoMessage) {
        log.info("prepareUploadVideo:key:" + stringStringPair2.getFirst() + stringStringPair2.getSecond() + "threadName:" + Thread.currentThread().getName());
        // With no network the message fails at once, before any task is queued or any md5 entry is
        // added to the maps.
        if (NetworkUtils.isNetworkUnavailable()) {
            setMessageSendError(localVideoMessage);
            return;
        }
        // The task gets the md5 pair, the message and this helper, and MessageUploadTaskManager
        // decides when it runs.
        mMessageUploadTaskManager.runUploadTask(new GroupUploadTask(stringStringPair2, localVideoMessage, this));
    }

    /**
     * Registers the message under both md5s before starting either upload, so listener callbacks
     * can find it even if an upload finishes at once. The md5s are also stored on the message, so
     * removeSendingMessage and removeCompleteTask can rebuild the keys later. Example: cover md5
     * "c1" and video md5 "v1" give map entries c1 and v1 and the task key "c1v1".
     */
    public void uploadVideoResource(Pair2<String, String> stringStringPair2, LocalVideoMessage localVideoMessage) {
        log.info("uploadVideo:coverFileMd5:" + stringStringPair2.getFirst() + "videoFileMd5:" + stringStringPair2.getSecond());
        // Clears a source-file flag left by an earlier attempt. A later upload failure then
        // completes the task and shows a network message instead of the file error.
        localVideoMessage.setSourceFileError(false);
        String uploadCoverPath = localVideoMessage.getMessageBody().getLocalImageUrl();
        String uploadVideoPath = localVideoMessage.getMessageBody().getLocalVideoPath();
        mLoadVideoCoverMessages.put(stringStringPair2.getFirst(), localVideoMessage);
        mLoadVideoMessages.put(stringStringPair2.getSecond(), localVideoMessage);
        localVideoMessage.setVideoCoverPathMd5(stringStringPair2.getFirst());
        localVideoMessage.setVideoPathMd5(stringStringPair2.getSecond());
        mUploadVPMediaFileUtil.upload(stringStringPair2.getFirst(), uploadCoverPath);
        mUploadVPMediaFileUtil.upload(stringStringPair2.getSecond(), uploadVideoPath);
    }

    /**
     * Marks the message as failed (status 3) and not a resend, drops it from the sending set, and
     * passes the status to PcidManager.updateMessageStatus.
     */
    private void setMessageSendError(LocalVideoMessage localVideoMessage) {
        localVideoMessage.setResend(false);
        PcidManager.getInstance().removeFromSending(localVideoMessage);
        localVideoMessage.setMessageStatus(3);
        PcidManager.getInstance().updateMessageStatus(localVideoMessage);
    }

    /**
     * Only video-file md5s map to a message here. Calls for a cover md5, or for a video already
     * finished or withdrawn, return without effect.
     */
    private void handleLoadVideoProgress(String fileMd5, int progress) {
        log.info("handleLoadVideoProgress:fileMd5:" + fileMd5 + "progress:" + progress);
        int curProgress = progress;
        LocalVideoMessage localVideoMessage = mLoadVideoMessages.get(fileMd5);
        if (localVideoMessage == null) {
            return;
        }
        localVideoMessage.setUploadProgress(curProgress);
        if (localVideoMessage.getProgressListener() != null) {
            localVideoMessage.getProgressListener().onStatusDoing(localVideoMessage, curProgress);
        }
    }

    /**
     * Runs once per successful file upload. The message is finished only on the call that
     * completes its second file, because fillUpLoadAfterContent returns null until
     * hasUpLoadComplete is true.
     */
    private void handleLoadVideoSuccess(String fileMd5, String url) {
        log.info("handleLoadVideoSuccess" + fileMd5);
        LocalVideoMessage localVideoMessage = fillUpLoadAfterContent(fileMd5, url);
        if (localVideoMessage == null) {
            log.info("handleLoadVideoSuccess is null");
            return;
        }
        // The task is completed, the resend flag cleared and the message removed from the sending
        // set before the message is saved and sent. By then its body holds both uploaded urls.
        removeCompleteTask(localVideoMessage);
        localVideoMessage.setResend(false);
        PcidManager.getInstance().removeFromSending(localVideoMessage);
        PcidManager.getInstance().saveMessage(localVideoMessage, true);

        //发送视频消息，上传成功后直接发送自定义消息
        PcidManager.getInstance().sendCustomMessage(localVideoMessage);
    }

    private void handleLoadVideoError(LocalVideoMessage localVideoMessage) {
        if (localVideoMessage == null) {
            return;
        }
        // A source-file error occurs before any upload task is registered, so the task is
        // completed only for other failures.
        if (!localVideoMessage.isSourceFileError()) {
            removeCompleteTask(localVideoMessage);
        }
        showUploadErrorToast(localVideoMessage);
        setMessageSendError(localVideoMessage);
    }


    /**
     * Removes the md5 from the map that holds it, checking the cover map first, and writes the url
     * into the body. A cover md5 sets the cover url; a video md5 sets the node url and the file
     * md5. The message is returned only once hasUpLoadComplete is true and null otherwise, so the
     * first of the two successes does nothing further.
     */
    private LocalVideoMessage fillUpLoadAfterContent(String fileMd5, String url) {
        LocalVideoMessage localVideoMessage = null;
        if (mLoadVideoCoverMessages.get(fileMd5) != null) {
            localVideoMessage = mLoadVideoCoverMessages.remove(fileMd5);
            localVideoMessage.getMessageBody().setCover(url);
        } else if (mLoadVideoMessages.get(fileMd5) != null) {
            localVideoMessage = mLoadVideoMessages.remove(fileMd5);
            localVideoMessage.getMessageBody().setNodeUrl(url);
            localVideoMessage.getMessageBody().setFileMd5(fileMd5);
        }
        if (localVideoMessage != null && localVideoMessage.hasUpLoadComplete()) {
            localVideoMessage.setMessageBody(localVideoMessage.getMessageBody());
            return localVideoMessage;
        }
        return null;
    }

    /**
     * Observable.just("") only triggers the chain; the hashing runs on mExecutorService when
     * subscribed. A missing file leaves its side of the pair unset instead of failing the stream.
     */
    private Observable<Pair2<String, String>> getFileMd5s(final String videoCoverPath, final String videoFilePath) {
        return Observable.just("").map(new ResultFunc<String, Pair2<String, String>>() {
            @Override
            public Pair2<String, String> call(String s) {
                File coverFile = new File(videoCoverPath);
                File videoFile = new File(videoFilePath);
                Pair2<String, String> filePath = new Pair2<>();
                if (coverFile.exists()) {
                    filePath.setFirst(Md5.getMd5(coverFile));
                }
                if (videoFile.exists()) {
                    filePath.setSecond(Md5.getMd5(videoFile));
                }
                return filePath;
            }
        }).subscribeOn(SchedulerProvider.from(mExecutorService));
    }

    private static boolean notNetAvailable(){
        return !VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class).isNetAvailable();
    }

    private void showUploadErrorToast(LocalVideoMessage localVideoMessage) {
        // Text precedence: a source-file error always shows the file error text. Otherwise a
        // resend shows the resend error, no network shows the network failure, and anything else
        // shows the timeout text.
        String errorText = localVideoMessage.isResend() ? ResourceUtil.getString(R.string.http_network_message_resend_error)
                : notNetAvailable() ? ResourceUtil.getString(R.string.http_network_failure) : ResourceUtil.getString(R.string.http_network_timeout);
        ToastUtil2.show(localVideoMessage.isSourceFileError() ? ResourceUtil.getString(R.string.message_video_file_error) : errorText);
    }

    /**
     * Used on upload error. It removes the md5 from the cover map or, if absent there, from the
     * video map, and returns the owning message or null.
     */
    private LocalVideoMessage getSendErrorMessageByMd5(String fileMd5) {
        LocalVideoMessage localVideoMessage = null;
        localVideoMessage = mLoadVideoCoverMessages.remove(fileMd5);
        if (localVideoMessage == null) {
            localVideoMessage = mLoadVideoMessages.remove(fileMd5);
        }
        return localVideoMessage;
    }

    /**
     * Builds the MessageVideoBean on mExecutorService, then creates and sends the message. There
     * is no observeOn, so onNext also runs on that executor thread.
     */
    public void compressVideoToSendInner(final VideoInfo mediaBaen, final MessageImageConfig messageImageConfig) {
        log.info("compressVideoToSendInner!");
        log.info("trace time compressVideoToSendInner" + System.currentTimeMillis());
        Observable.just(mediaBaen).map(new ResultFunc<VideoInfo, MessageVideoBean>() {
            @Override
            public MessageVideoBean call(VideoInfo videoInfo) {
                return fillLocalVideoInfo(getVideoTransCodeLocalPath(), videoInfo);
            }
        }).subscribeOn(SchedulerProvider.from(mExecutorService)).subscribe(new Subscriber<MessageVideoBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(MessageVideoBean messageVideoBean) {
                // The message text is the message_video_content string, and the target comes from
                // the caller's MessageImageConfig.
                LocalVideoMessage localVideoMessage = MessageFactory.getInstance().createSendLocalVideoMessage(ResourceUtil.getString(R.string.message_video_content)
                        , messageImageConfig.target);
                localVideoMessage.setMessageBody(messageVideoBean);
                log.info("trace time compressVideoToSendInner onNext:" + System.currentTimeMillis());
                PcidManager.getInstance().sendMessage(localVideoMessage);
            }
        });
    }

    /**
     * Fills a new bean from the media info of the given file. The cover is its first frame,
     * extracted into videoTransCodeLocalPath, or the VideoInfo thumbPath when extraction returns
     * an empty path. The (int) cast applies before dividing by 1000, so a duration of 12345
     * becomes 12. The size is the file length in bytes.
     */
    public MessageVideoBean fillLocalVideoInfo(String videoTransCodeLocalPath, VideoInfo mediaBaen) {
        MessageVideoBean messageVideoBean = new MessageVideoBean();

        VideoMediaInfo videoInfo = MediaTools.getInstance(VVApplication.getApplicationLike()).getVideoInfo(PACKAGE_PATH, mediaBaen.path);
        String videoCoverPath = getVideoFirstFramePic(videoTransCodeLocalPath, mediaBaen.path);
        if (TextUtils.isEmpty(videoCoverPath)) {
            messageVideoBean.setLocalImageUrl(mediaBaen.thumbPath);
        } else {
            messageVideoBean.setLocalImageUrl(videoCoverPath);
        }

        messageVideoBean.setVideoHeight(videoInfo.getHeight());
        messageVideoBean.setVideoWidth(videoInfo.getWidth());
        messageVideoBean.setDuration((int) mediaBaen.duration / 1000);
        messageVideoBean.setLocalVideoPath(mediaBaen.path);
        messageVideoBean.setVideoSize(new File(mediaBaen.path).length());
        messageVideoBean.setH264Encode(videoInfo.getIsH264Encode());
        return messageVideoBean;
    }

    public ExecutorService getExecutorService() {
        return mExecutorService;
    }

    /**
     * Withdraws a message at any stage. Setting hasRemoved makes the transcode task and its
     * subscriber return early. Removing the task and both md5 entries means late listener
     * callbacks find nothing. Both uploads are then cancelled by their local paths.
     */
    public void removeSendingMessage(LocalVideoMessage localVideoMessage) {
        PcidManager.getInstance().removeFromSending(localVideoMessage);
        localVideoMessage.setHasRemoved(true);
        mMessageUploadTaskManager.removeTask(localVideoMessage.getMessageClientId());
        mLoadVideoCoverMessages.remove(localVideoMessage.getVideoCoverPathMd5());
        mLoadVideoMessages.remove(localVideoMessage.getVideoPathMd5());
        mUploadVPMediaFileUtil.cancel(localVideoMessage.getMessageBody().getLocalImageUrl());
        mUploadVPMediaFileUtil.cancel(localVideoMessage.getMessageBody().getLocalVideoPath());
        log.info("removeSendingMessage:" + localVideoMessage.getVideoCoverPathMd5());
    }

    /**
     * The task key is the cover md5 followed by the video md5, and the manager is told that this
     * task is finished.
     */
    private void removeCompleteTask(LocalVideoMessage localVideoMessage) {
        log.info("removeCompleteTask:" + localVideoMessage.getVideoPathMd5() + "threadName:" + Thread.currentThread().getName());
        String mTaskKey = localVideoMessage.getVideoCoverPathMd5() + localVideoMessage.getVideoPathMd5();
        mMessageUploadTaskManager.onTaskComplete(mTaskKey);
    }

    /**
     * The output name comes from the video's md5, so a frame already extracted for the same
     * content is reused. On failure the result code is reported and an empty string returned,
     * which callers treat as no cover. The videoCoverUrl parameter receives the video file path,
     * as in fillLocalVideoInfo.
     */
    public String getVideoFirstFramePic(String videoTransCodeLocalPath, String videoCoverUrl){
        MediaTools mTools = MediaTools.getInstance(VVApplication.getApplicationLike());
        String outPath = getFirstFramePicOutPath(videoTransCodeLocalPath, videoCoverUrl);
        if (new File(outPath).exists()){
            log.info("firstFramePath has exists !");
            return outPath;
        }
        int result = mTools.getVideoFirstPicture(videoCoverUrl, outPath);
        log.info("info" + videoCoverUrl +"result" + result);
        if (result == sGetFirstFrameSuccess) {
            return outPath;
        }else{
            StatReporter4.reportError("getVideoFirstPicture", result);
            return "";
        }
    }

    /**
     * Returns videoTransCodeLocalPath + the file's md5 + ".jpg", or an empty string when the file
     * does not exist. Example: md5 "ab12" gives "<dir>ab12.jpg". The directory is concatenated
     * directly, so it must end with a separator.
     */
    public String getFirstFramePicOutPath(String videoTransCodeLocalPath, String videoCoverUrl){
        File videoCoverPath = new File(videoCoverUrl);
        if (videoCoverPath.exists()) {
            return videoTransCodeLocalPath + Md5.getMd5(videoCoverPath) + ".jpg";
        }
        return "";
    }

    /**
     * Both single-argument overloads below use the videoTransCode folder from SdCardConfigNames as
     * the output directory.
     */
    public String getFirstFramePicOutPath(String videoCoverUrl){
        return getFirstFramePicOutPath(getVideoTransCodeLocalPath(), videoCoverUrl);
    }

    public String getVideoFirstFramePic(String videoCoverUrl){
        return getVideoFirstFramePic(getVideoTransCodeLocalPath(), videoCoverUrl);
    }


    /**
     * Decides the transcode target and stores it on the message for transCodeVideoAndUpload. When
     * calculateVideoSize gives 0 and 0, an H.264 video is sent as is, and any other codec is
     * transcoded at its own width and height. Any other result means a transcode to that size.
     */
    private boolean checkNeedTransCode(LocalVideoMessage localVideoMessage) {
        boolean result = false;
        MessageVideoBean messageVideoBean = localVideoMessage.getMessageBody();
        Pair2<Integer, Integer> size = mLocalVideoCompressHelper.calculateVideoSize(messageVideoBean.getVideoWidth(),
                messageVideoBean.getVideoHeight());
        log.info("x:" + size.getFirst() + "y:" + size.getSecond());
        if (size.getFirst() == 0 && size.getSecond() == 0) {
            if (messageVideoBean.isH264Encode()) {
                result = false;
            } else {
                result = true;
                localVideoMessage.setTransCodeWidth(messageVideoBean.getVideoWidth());
                localVideoMessage.setTransCodeHeight(messageVideoBean.getVideoHeight());
            }
        } else {
            result = true;
            localVideoMessage.setTransCodeWidth(size.getFirst());
            localVideoMessage.setTransCodeHeight(size.getSecond());
        }
        return result;
    }

    /**
     * Sets a waiting state if earlier transcodes are pending. On the transcode pool it then reuses
     * an earlier output or runs the native scale transcode. On the main thread it uploads the
     * result or fails the message.
     */
    private void transCodeVideoAndUpload(final LocalVideoMessage localVideoMessage) {
        updateTransCodeWaitIfNeed(localVideoMessage);

        Observable.just(localVideoMessage).map(new ResultFunc<LocalVideoMessage, Boolean>() {
            @Override
            public Boolean call(LocalVideoMessage localVideoMessage) {
                // Runs on the transcode worker, so this catches a message withdrawn while it
                // waited in the queue.
                if (localVideoMessage.isHasRemoved()) {
                    log.info("transcode start has retract return !");
                    return false;
                }

                String localVideoPath = localVideoMessage.getMessageBody().getLocalVideoPath();
                String outPath = getTransCodeOutPath(localVideoPath);
                // An earlier transcode is reused only if the body is flagged as transcoded and its
                // current video file, the earlier output, exists.
                if (checkHasTransCode(localVideoMessage) && !TextUtils.isEmpty(localVideoPath) && new File(localVideoPath).exists()) {
                    log.info("has trans code return!");
                    updateVideoInfoAfterTransCode(localVideoMessage, localVideoPath);
                    return true;
                }

                // State 2 is set just before transcoding starts and replaces the waiting state 4
                // if that was set.
                updateTransCodeState(localVideoMessage, 2);
                log.info("start trans code");
                TransScaleParameter parameter = new TransScaleParameter();
                parameter.setInPath(localVideoPath);
                parameter.setOutPath(outPath);
                parameter.setBitRate(localVideoMessage.getBitRate());
                parameter.setGopSize(-1);
                parameter.setWidth(localVideoMessage.getTransCodeWidth());
                parameter.setHeight(localVideoMessage.getTransCodeHeight());
                // Blocking native call on the transcode thread, given the parameter together with
                // its slash-separated class name.
                int result = mTranscode.transcode_video_scale("com/vv51/mvbox/TransScaleParameter", parameter);

                log.info("trans code result:" + result);
                if (result == sTransCodeSuccess) {
                    // The body is switched to the output file before state 3 is posted. The save
                    // that state 3 triggers on the main thread therefore stores the new path and
                    // size.
                    updateVideoInfoAfterTransCode(localVideoMessage, outPath);
                    updateTransCodeState(localVideoMessage, 3);
                    return true;
                } else {
                    StatReporter4.reportError("transCodeVideoAndUpload", result);
                    return false;
                }
            }
        }).subscribeOn(SchedulerProvider.from(mTransCodeThreadPool)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // A withdrawn message is ignored, so removeSendingMessage is not followed by a
                // failed status.
                if (localVideoMessage.isHasRemoved()){
                    log.info("has removed return !");
                    return;
                }
                handleTransCodeError(localVideoMessage);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (localVideoMessage.isHasRemoved()){
                    log.info("has removed return !");
                    return;
                }

                // True means the body's video is now a usable transcoded file, so the normal
                // hash-and-upload path takes over. False here means the native transcode failed,
                // because a removed message has already returned above.
                if (aBoolean) {
                    uploadVideoInner(localVideoMessage);
                } else {
                    handleTransCodeError(localVideoMessage);
                }
            }
        });
    }

    /**
     * Uses the default videoTransCode folder as the output directory.
     */
    public String getTransCodeOutPath(String videoLocalPath){
        return getTransCodeOutPath(getVideoTransCodeLocalPath(), videoLocalPath);
    }

    /**
     * Names the output after the md5 of the source content and keeps the source extension. If that
     * name is taken, the current time in milliseconds goes before the extension. Example: md5
     * "ab12" and "clip.mp4" give "<dir>ab12.mp4", or "<dir>ab12<millis>.mp4" when that file
     * exists. A missing source gives an empty path.
     */
    public String getTransCodeOutPath(String videoTransCodeLocalPath, String videoLocalPath){
        File file = new File(videoLocalPath);
        String outPathMd5 = Md5.getMd5(file);
        String outPath = file.exists() ?  videoTransCodeLocalPath + outPathMd5 + "." + getSuffix(videoLocalPath) : "";
        File outFile = new File(outPath);
        if (outFile.exists()){
            outPath = videoTransCodeLocalPath + outPathMd5 + System.currentTimeMillis() + "." + getSuffix(videoLocalPath);
        }
        return outPath;
    }

    /**
     * Returns the text after the last dot: "clip.final.mp4" gives "mp4". A path with no dot, or an
     * empty one, gives "".
     */
    private String getSuffix(String videoLocalPath){
        String result = "";
        if (!TextUtils.isEmpty(videoLocalPath)){
            if (videoLocalPath.contains(".")){
                result = videoLocalPath.substring(videoLocalPath.lastIndexOf(".") + 1);
            }
        }
        return result;
    }

    private String getVideoTransCodeLocalPath(){
        return SdCardConfigNames.Folders.videoTransCode.getPath();
    }

    /**
     * State 4 is set when at least one earlier transcode is queued or running. For example, with
     * one running and one queued the count is 2, so this message shows as waiting.
     */
    private void updateTransCodeWaitIfNeed(LocalVideoMessage localVideoMessage){
        // This is read before this message's own task is submitted, so it counts only earlier
        // work. ThreadPoolExecutor.getTaskCount counts every task ever scheduled, including
        // completed ones, so those are subtracted.
        long transCodeTaskCount = mTransCodeThreadPool.getTaskCount() - mTransCodeThreadPool.getCompletedTaskCount();
        log.info("transCodeVideoAndUpload transCodeTaskCount:" + transCodeTaskCount + "threadName:" + Thread.currentThread().getName());

        if (transCodeTaskCount >= 1){
            updateTransCodeState(localVideoMessage, 4);
        }
    }

    /**
     * Like setMessageSendError, but it also posts transcode state 1, leaves the resend flag
     * untouched and shows no toast.
     */
    private void handleTransCodeError(LocalVideoMessage localVideoMessage) {
        if (localVideoMessage == null) {
            return;
        }
        log.info("handleTransCodeError: threadName:" + Thread.currentThread().getName());
        updateTransCodeState(localVideoMessage, 1);
        PcidManager.getInstance().removeFromSending(localVideoMessage);
        localVideoMessage.setMessageStatus(3);
        PcidManager.getInstance().updateMessageStatus(localVideoMessage);
    }

    /**
     * Runs on the transcode thread. The cover is re-extracted from the transcoded file into the
     * default folder, and the body is set back on the message after its fields change.
     */
    private void updateVideoInfoAfterTransCode(LocalVideoMessage localVideoMessage, String transCodePath){
        MessageVideoBean messageVideoBean = localVideoMessage.getMessageBody();
        updateVideoInfoAfterTransCode(messageVideoBean, transCodePath, getVideoFirstFramePic(transCodePath));
        localVideoMessage.setMessageBody(messageVideoBean);
    }

    /**
     * Points the body at the transcoded file, flags it as transcoded, and refreshes size, width
     * and height from that file. The cover is replaced only when a first-frame path was produced;
     * an empty path keeps the previous cover.
     */
    public void updateVideoInfoAfterTransCode(MessageVideoBean messageVideoBean, String transCodePath, String videoFirstFrameLocalPath){
        messageVideoBean.setLocalVideoPath(transCodePath);
        messageVideoBean.setHasTransCode(true);
        VideoMediaInfo videoInfo = MediaTools.getInstance(VVApplication.getApplicationLike()).getVideoInfo(PACKAGE_PATH, transCodePath);
        if (!TextUtils.isEmpty(videoFirstFrameLocalPath)) {
            messageVideoBean.setLocalImageUrl(videoFirstFrameLocalPath);
        }
        messageVideoBean.setVideoSize(new File(transCodePath).length());
        messageVideoBean.setVideoHeight(videoInfo.getHeight());
        messageVideoBean.setVideoWidth(videoInfo.getWidth());
    }

    /**
     * Checks only the body flag; the caller separately verifies that the body's current video file
     * still exists.
     */
    private boolean checkHasTransCode(LocalVideoMessage localVideoMessage){
        if(localVideoMessage.getMessageBody().isHasTransCode()){
            log.info("has trans code 1!");
            return true;
        }
        return false;
    }


    /**
     * Applies a transcode state on the main thread, because callers include the transcode worker.
     * It then calls refreshMessage and resets the listener's progress to 0. State 3 also saves the
     * message. The states passed in are 1 on failure, 2 on start, 3 on success and 4 while
     * waiting.
     */
    private void updateTransCodeState(final LocalVideoMessage localVideoMessage, final int transCodeState) {
        if (localVideoMessage == null) {
            return;
        }
        Observable.just(localVideoMessage).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LocalVideoMessage>() {
            @Override
            public void call(LocalVideoMessage aVoid) {
                aVoid.setMessagePrivateStatus(transCodeState);
                log.info("set transCode state:" + transCodeState + "threadName:" + Thread.currentThread().getName());
                PcidManager.getInstance().refreshMessage(aVoid);
                if (transCodeState == 3){
                    PcidManager.getInstance().saveMessage(aVoid, true);
                }
                if (aVoid.getProgressListener() != null) {
                    aVoid.getProgressListener().onStatusDoing(aVoid, 0);
                }
            }
        });
    }
}
