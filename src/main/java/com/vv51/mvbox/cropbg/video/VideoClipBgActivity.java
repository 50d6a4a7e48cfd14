/*
 * Lets the user pick a time window of a local video, preview it muted with a moving cursor, then
 * cut that window into a cached MP4, save a cover image from it and upload both. The frame strip
 * view drives the flow: its prepare callback reports the window length and starts playback, and
 * its scroll callbacks pause and seek the player. Shared fields carry the window start and length
 * from those callbacks to the clip job. The clip job cuts the video, makes the cover and hashes
 * the source on a background scheduler, then hands a boolean back to the main thread for upload. A
 * successful upload fires a success event, sets result 10001 and closes the screen; an eEndCall
 * event sets the same result and closes without uploading.
 */
package com.vv51.mvbox.cropbg.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.media.player.PlayerCallbackAdapter;
import com.vv51.mvbox.media.player.ubexoplayer.ExoMediaPlayer;
import com.vv51.mvbox.media.player.ubexoplayer.VideoClipView;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.Md5;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;
import com.vv51.mvbox.vvlive.utils.FileDealUtil;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import dt.PlayerAccessor;
import playeraccess.AccessorDefaults;

import java.io.File;

import loading.LoadingDialog;

import logging.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import schedulers.SchedulerProvider;

import settings.SettingsManager;

import threads.ThreadPool;

import thumbnail.VideoThumbnailUtil;

import events.EventArgs;
import events.EventListener;

import upload.HandlerCallback;

import functions.ResultFunc;

import storage.SdCardConfigNames;

/**
 * Owns a player, a cursor animator, a clip subscription and an uploader; onDestroy releases all
 * four, so any new long-lived resource needs releasing there as well.
 */
public class VideoClipBgActivity extends BaseFragmentActivity {
    private static final Logger LOGGER = Logger.create("VideoClipBgActivity");
    /**
     * Set by the player's onPrepared callback; clip() returns without doing anything until it is
     * true.
     */
    private boolean playerPrepared;
    /**
     * Lets decoderInitializationException rebuild the player at most once, so a decoder that keeps
     * failing cannot loop.
     */
    private boolean playerRetried;
    private String videoPath;// 带路径带扩展名名
    /**
     * Cache-directory target of the cut; getCachePath deletes any older file of this name when the
     * screen opens.
     */
    private String clippedVideoPath;// 带路径带扩展名名
    private String coverPath;// 带路径带扩展名名
    /**
     * MD5 of the source video, computed on the first successful clip and reused by later attempts,
     * since videoPath never changes after initData.
     */
    private String fileMd5;
    private ExoMediaPlayer player;
    /**
     * Selected window length in milliseconds, written only by updateDurationText; a value of zero
     * or less marks the video as unsupported.
     */
    private float clipDuration;
    /**
     * Window start, set by seekPlayer and reset to 0 by startPlayback; onRefresh and the
     * background clip job both read it.
     */
    private int currentPosition;
    private PreviewVideoFramesView previewFramesView;
    private VideoClipView clipView;
    private TextView durationText;
    private View cursorView;
    private View interactiveMask;
    /**
     * Created only in startCursorAnimation; startCursorAnimator dereferences it, so the animator
     * must exist before any start call.
     */
    private ObjectAnimator cursorAnimator;
    /**
     * Kept so onDestroy can unsubscribe from a clip job that is still running.
     */
    private Subscription clipSubscription;
    /**
     * Created lazily by uploadClip and set back to null by every upload callback, so a retry after
     * failure or cancel gets a fresh uploader.
     */
    private HandlerCallback uploader;
    private LoadingDialog loadingDialog;
    private TextView loadingText;
    /**
     * Resolved when the field is initialised; the listener added to it in initData is removed in
     * onDestroy.
     */
    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance with saved state finishes at once instead of rebuilding, so none of
        // the views, player or data below are set up in that case.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_video_clip);
        overridePendingTransition(R.anim.activity_crop_open_anim, R.anim.activity_crop_no_anim);
        // Keeps the screen on through preview, clipping and upload.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initView runs before initData so that the strip listener and loadingDialog already exist
        // when setVideoPath hands the video to the frame strip.
        initView();
        initPlayer(false);
        initData();
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, R.anim.activity_crop_close_anim);
    }

    private void initView() {
        previewFramesView = (PreviewVideoFramesView) this.findViewById(R.id.view_preview_video_frames);
        durationText = (TextView) this.findViewById(R.id.select_video_duration);
        clipView = (VideoClipView) this.findViewById(R.id.view_video_clip);
        cursorView = findViewById(R.id.video_cursor);
        // 遮罩View, 禁用操作时显示
        interactiveMask = findViewById(R.id.interactive_views_mask);

        previewFramesView.setOperateListener(new PreviewVideoFramesView.OperateListener() {
            @Override
            public void onScrollStart() {
                // Dragging pauses the preview; pausePlayback cancels the cursor only if the player
                // was actually playing.
                pausePlayback();
            }

            @Override
            public void onDurationChange(float duration) {
                // clipDuration is updated before pausing, so the next seek runs the cursor over
                // the new window length.
                updateDurationText(duration);
                pausePlayback();
            }

            /**
             * 定位完成
             */
            @Override
            public void onStartFrameLocated(long position) {
                seekPlayer(position);
            }

            /**
             * 滑动结束
             */
            @Override
            public void onScrollEnd(long position) {
                seekPlayer(position);
            }

            @Override
            public void onPrepare(long duration) {
                // Closes the loading dialog that initView showed on open.
                loadingDialog.dismiss();
                updateDurationText(duration);
                // A window of zero or less gets a toast and no playback, and cursorAnimator is
                // then never created.
                if (isClipDurationInvalid()) {
                    showNotSupportedTips();
                } else {
                    LOGGER.debugFormat("onPrepare duration=%d", duration);
                    // startCursorAnimation must come before startCursorAnimator, which only sets
                    // the duration and starts the animator built here.
                    startPlayback();
                    startCursorAnimation();
                    startCursorAnimator();
                }
            }
        });

        // 游标动画只作为光标视觉效果
        cursorView.setVisibility(View.GONE);

        // loading dialog
        loadingDialog = new LoadingDialog(this, R.layout.view_clip_loading);
        // The same text view is reused later, when clip() switches the dialog to its clipping
        // message.
        loadingText = (TextView) loadingDialog.getView().findViewById(R.id.loading_text);
        loadingText.setText(R.string.video_loading);
        loadingDialog.show();
    }

    private void initData() {
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("video_file_path");
        // Both cache targets are deleted here, so output left from an earlier session is never
        // uploaded.
        clippedVideoPath = getCachePath("clipped_video.mp4");
        coverPath = getCachePath("video_cover.jpg");

        previewFramesView.setVideoPath(videoPath);
        eventCenter.addListener(EventId.eEndCall, eventListener);
    }

    private void initPlayer(boolean defaultDecoderInitError) {
        // playerParams and playerCallback are final fields set when the instance is constructed,
        // so they already exist when onCreate calls this.
        player = new ExoMediaPlayer(playerParams, playerCallback);
        player.setThreadPool(ThreadPool.getDefault());
        // False on the first creation; only the retry path in decoderInitializationException
        // passes true.
        player.setInitError(defaultDecoderInitError);
        player.create();
        // The preview is always muted.
        player.setVolume(0f);
    }

    private void startPlayback() {
        // Playback always restarts at position 0 of the file, and currentPosition is reset to
        // match.
        currentPosition = 0;
        player.start(videoPath, 0);
    }

    private boolean isClipDurationInvalid() {
        return clipDuration <= 0;
    }

    private void pausePlayback() {
        if (player.isPlaying()) {
            player.pause();
            cancelCursorAnimator();
        }
    }

    private void showNotSupportedTips() {
        ToastUtil2.show(getString(R.string.video_not_support_tips));
    }

    private void seekPlayer(long startTimeMilli) {
        // Integer division truncates, so a start of 12500 ms becomes 12.
        currentPosition = (int) (startTimeMilli / 1000);
        player.beginSeek();
        player.seekTo(currentPosition);
        player.pauseResume();
        // Every seek restarts the cursor sweep from its start value, using the current
        // clipDuration as its length.
        startCursorAnimator();
    }

    private void releasePlayer() {
        // The player is stopped, detached from its view and then destroyed, in that order.
        player.stop();
        player.removePlayView();
        player.destroy();
    }

    private void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        // The mask's visibility follows the given view's enabled state, covering the masked views
        // whenever that view is disabled.
        interactiveMask.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCursorAnimator();
        if (player != null) {
            releasePlayer();
        }
        // Unsubscribing keeps a late clip result from touching dialogs and views after
        // destruction.
        if (clipSubscription != null && !clipSubscription.isUnsubscribed()) {
            clipSubscription.unsubscribe();
        }
        if (uploader != null) {
            // Cancels an upload that is still running.
            uploader.cancel();
        }
        eventCenter.removeListener(eventListener);
    }

    public void cancel(View view) {
        LOGGER.info("cancel");
        finish();
    }

    /**
     * 点击生成并上传
     */
    public void clip(final View view) {
        // Rapid repeated taps are dropped.
        if (NetworkUtils.isFastClick()) {
            return;
        }

        if (isClipDurationInvalid()) {
            showNotSupportedTips();
            return;
        }

        // Ignored silently until the player has reported onPrepared.
        if (!playerPrepared) {
            return;
        }
        // 点击后停止时间线播放
        pausePlayback();
        // The button stays disabled and the mask stays up until the job fails or an upload
        // callback re-enables them.
        setViewEnabled(view, false);
        // 修改loading dialog配置
        loadingText.setText(R.string.video_clipping);
        loadingDialog.show();
        // Cutting, cover creation and hashing run on SchedulerProvider.background(); the single
        // boolean result comes back on the Android main thread, so the dialog and toasts are
        // touched only there.
        clipSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // 裁剪视频
                int endPosition = currentPosition + (int) VideoClipBgActivity.this.clipDuration;
                int result = clipView.clip(videoPath, clippedVideoPath, currentPosition, endPosition);
                // 裁剪成功则生成封面
                if (0 == result) {
                    result = createVideoThumbnail();
                } else {
                    StatReporter4.reportVideoClipError(result, currentPosition, endPosition);
                }
                subscriber.onNext(0 == result);
                subscriber.onCompleted();
            }
        })
                .map(new ResultFunc<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        // A failed cut or cover passes false straight through, without hashing.
                        if (!aBoolean) {
                            return false;
                        }
                        if (null != fileMd5) {
                            return true;
                        }

                        // Hashes the whole source video, not the clipped file; an empty hash turns
                        // the whole job into a failure.
                        fileMd5 = Md5.getMd5(new File(videoPath));
                        LOGGER.debug("mFileMD5=" + fileMd5);
                        return !TextUtils.isEmpty(fileMd5);
                    }
                })
                .subscribeOn(SchedulerProvider.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        LOGGER.info("call: result=" + aBoolean);
                        loadingDialog.dismiss();
                        if (!aBoolean) {
                            // On failure the button is re-enabled so the user can try again.
                            setViewEnabled(view, true);
                            ToastUtil2.show(getResources().getString(R.string.upload_fail_finish));
                            return;
                        }
                        uploadClip(view);
                    }
                });
    }

    private void uploadClip(final View view) {
        // A non-null uploader is reused; every callback clears it afterwards.
        if (uploader == null) {
            uploader = new HandlerCallback();
        }
        uploader.upload(clippedVideoPath, coverPath, fileMd5, this, new HandlerCallback.UploadCallback() {
            @Override
            public void onFailure(String msg) {
                setViewEnabled(view, true);
                // Falls back to the generic failure string when the uploader gives no message.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil2.show(getResources().getString(R.string.upload_fail_finish));
                } else {
                    ToastUtil2.show(msg);
                }
                uploader = null;
            }

            @Override
            public void onSuccess(GetLiveDrawPicRsp.LiveDrawPic liveDrawPic) {
                eventCenter.fireEvent(EventId.eCropBgSuccess, liveDrawPic);
                // 10001 matches the request code that start6 uses to open this screen.
                setResult(10001);
                uploader = null;
                ToastUtil2.show(getResources().getString(R.string.upload_success_finish));
                // finish() also plays the close animation set in the override above.
                finish();
            }

            @Override
            public void onCancel() {
                // A cancelled upload re-enables the button, the same as a failure.
                setViewEnabled(view, true);
                ToastUtil2.show(getResources().getString(R.string.upload_cancelled));
                uploader = null;
            }
        });
    }

    private int createVideoThumbnail() {
        Bitmap bitmap = VideoThumbnailUtil.createThumbnail(clippedVideoPath);
        if (null == bitmap) {
            LOGGER.info("failed to create video thumbnail!");
            // Returning -1 makes the clip job emit false, so no upload starts without a cover.
            return -1;
        }
        LOGGER.debug("createAndSaveVideoThumbnail: thumbnailWidth=" + bitmap.getWidth() + ", thumbnailHeight=" + bitmap.getHeight());
        VideoThumbnailUtil.saveThumbnail(bitmap, coverPath, 1);
        return 0;
    }

    private String getCachePath(String filename) {
        File cacheDir = SdCardConfigNames.PathConfig.CACHE.getDir();
        if (!cacheDir.exists()) {
            // Creates the cache directory on first use.
            cacheDir.mkdirs();
        }
        File cacheFile = new File(cacheDir, filename);
        if (cacheFile.exists()) {
            // Removing an existing file means each session starts with no output from a previous
            // one.
            cacheFile.delete();
        }
        return cacheFile.getAbsolutePath();
    }

    /**
     * 创建游标动画
     */
    private void startCursorAnimation() {
        // 计算游标起始位置
        float defaultLeft = previewFramesView.getLeftSlideOriginalWidth();
        // The cursor sweeps from the left slider's original width to that plus the slidable width;
        // for example, 40 and 600 give x values from 40 to 640.
        float endLeft = defaultLeft + previewFramesView.getCanSlideWidth();
        // 针对app语言设置不同方向的动画
        if (SettingsManager.getInstance().isRtl()) {
            cursorAnimator = ObjectAnimator.ofFloat(cursorView, "x", endLeft, defaultLeft);
        } else {
            cursorAnimator = ObjectAnimator.ofFloat(cursorView, "x", defaultLeft, endLeft);
        }
        // A linear interpolator keeps the cursor speed constant over the whole window.
        cursorAnimator.setInterpolator(new LinearInterpolator());
        cursorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                cursorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The cursor is hidden again when the sweep ends.
                cursorView.setVisibility(View.GONE);
                LOGGER.debug("onAnimationEnd");
            }
        });
    }

    private void startCursorAnimator() {
        // The sweep lasts exactly the window length in milliseconds; a 15000 ms window gives a
        // 15-second sweep.
        cursorAnimator.setDuration((long) clipDuration).start();
    }

    private void cancelCursorAnimator() {
        // Null until onPrepare has built the animator, so cancelling before that does nothing.
        if (cursorAnimator == null) {
            return;
        }
        if (cursorAnimator.isStarted() || cursorAnimator.isRunning()) {
            cursorAnimator.cancel();
        }
    }

    private void updateDurationText(float duration) {
        // This is the only place that writes clipDuration.
        clipDuration = duration;
        // Rounds milliseconds to whole seconds; 9600 gives 10 and 4400 gives 4.
        int durationInSecond = Math.round(clipDuration / 1000);
        String text;
        if (durationInSecond < 10) {
            // Single digits are padded with a leading zero, so 4 is shown as "04".
            text = new StringBuilder().append("0").append(durationInSecond).toString();
        } else {
            text = new StringBuilder().append(durationInSecond).toString();
        }
        durationText.setText(getString(R.string.duration_in_seconds, text));
    }

    /**
     * Supplies the player's setup: the song, service factory, frame size and id getters return
     * null or empty values, while the host, view and remaining settings come from the app or
     * AccessorDefaults.
     */
    private final PlayerAccessor playerParams = new PlayerAccessor() {
        @Override
        public Song getSong() {
            return null;
        }

        @Override
        public ServiceFactory getServiceFactory() {
            return null;
        }

        @Override
        public BaseFragmentActivity getHost() {
            // Returns whichever activity the application reports as current, which is not
            // necessarily this instance.
            return VVApplication.getApplicationLike().getCurrentActivity();
        }

        @Override
        public String getFromPage() {
            return "";
        }

        @Override
        public String getVideoID() {
            return "";
        }

        @Override
        public String getPlayerID() {
            return AccessorDefaults.getPlayerID(this);
        }

        @Override
        public Context getApplicationContext() {
            return AccessorDefaults.getApplicationContext(this);
        }

        @Override
        public int getPlayerFrom() {
            return AccessorDefaults.getPlayerFrom(this);
        }

        @Override
        public Pair2<Integer, Integer> getFrameSize() {
            return null;
        }

        @Override
        public View getView() {
            // The player renders into the clip view rather than into a surface view of its own.
            return findViewById(R.id.view_video_clip);
        }

        @Override
        public int getSurfaceViewType() {
            return AccessorDefaults.getSurfaceViewType(this);
        }

        /**
         * 不需要SurfaceView
         * 这里要用VideoClipView添加ExoPlayer渲染的View
         */
        @Override
        public boolean isNeedCreateSurfaceView() {
            return false;
        }
    };

    private final MediaPlayerCore.PlayerCallback playerCallback = new PlayerCallbackAdapter() {
        @Override
        public void decoderInitializationException() {
            LOGGER.error("decoderInitializationException");
            // After one retry, further decoder failures are only logged.
            if (playerRetried) {
                LOGGER.info("already retry create player");
            } else {
                // Tears down the failed player, builds one with the init-error flag set, then
                // restarts playback and the cursor from position 0.
                cancelCursorAnimator();
                releasePlayer();
                initPlayer(true);
                startPlayback();
                startCursorAnimator();
                playerRetried = true;
            }
        }

        @Override
        public void onPrepared(int duration) {
            // Unlocks clip().
            playerPrepared = true;
        }

        @Override
        public void onRefresh(int second, final int millisecond) {
            LOGGER.debug("onRefresh: second=" + second + ", msecond=" + millisecond);
            // Pauses once the reported milliseconds minus currentPosition reach clipDuration; with
            // a start of 0 and a 15000 ms window, that happens at 15000.
            if (millisecond - currentPosition >= clipDuration) {
                player.pause();
                cancelCursorAnimator();
            }
        }

        @Override
        public boolean needRefresh() {
            // Returning true enables the onRefresh calls that enforce the end of the window.
            return true;
        }
    };

    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventId id, EventArgs e) {
            // Any other event id is ignored.
            if (id == EventId.eEndCall) {
                LOGGER.debug("eEndCall");
                // Closes with the same result code that a successful upload sets.
                VideoClipBgActivity.this.setResult(10001);
                VideoClipBgActivity.this.finish();
            }
        }
    };

    public static void start6(Context context, String videoPath) {
        // An empty path or a missing file gets a toast, and the screen is not opened.
        if (StringUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            ToastUtil2.showRes(R.string.select_out_file_not_exit);
            return;
        }
        // Requires 524288000 bytes (500 MiB) of free space before opening.
        if (!FileDealUtil.hasEnoughSpace(524288000L)) {
            ToastUtil2.show(ResourceUtil.getString(R.string.insufficient_surplus_space));
            return;
        }

        // The context must be an Activity, because it is cast in order to call
        // startActivityForResult with request code 10001.
        Intent intent = new Intent(context, VideoClipBgActivity.class);
        intent.putExtra("video_file_path", videoPath);
        ((Activity) context).startActivityForResult(intent, 10001);
    }
}
