/*
 * Runs the screen where the user trims a video to a sub-range and hands the chosen start and end,
 * in milliseconds, back to the calling fragment. The caller launches it through start, and
 * onCreate reads the same extras, rejects bad input and seeds two ratios: the fraction cut from
 * the front and the fraction cut from the back. Drag events from the range picker rewrite those
 * ratios. The ratios are pushed to the playback controller as clip bounds, and playback position
 * flows back to move the picker's progress marker. Confirm converts the ratios back to
 * milliseconds for the result, while close returns a cancelled result.
 */
package com.vv51.mvbox.svideo.pages.material.clip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.pages.photo.preview.VideoPlaybackController;
import com.vv51.mvbox.svideo.utils.VideoRatioUtils;
import com.vv51.mvbox.svideo.views.ClipVideoRangeLayout;
import com.vv51.mvbox.svideo.views.VideoRangeSeekBar;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import logging.Logger;

@StatusBarStyle(type = StatusBarType.PIC, paddingOffsetId = "cl_root")
public class VideoMaterialClipActivity extends BaseFragmentActivity implements
        NvsStreamingContext.PlaybackCallback2,
        VideoRangeSeekBar.RangeChangeListener,
        View.OnClickListener {

    private final Logger logger = Logger.getLogger(getClass().getSimpleName());
    private String videoPath;
    private BaseSimpleDrawee coverView;
    /**
     * Full video length in milliseconds, and the denominator of every ratio below, so onCreate
     * refuses to continue when it is zero.
     */
    private long videoDuration;
    private TextView durationView;
    private ClipVideoRangeLayout clipRangeLayout;
    private VideoPlaybackController playbackController;
    /**
     * Fraction of the video trimmed from the front, from 0 to 1.
     */
    private float clipStartRatio;
    /**
     * Fraction trimmed from the back, measured from the end rather than the start; getClipEndMs
     * turns it into an end time as (1 - ratio) * duration.
     */
    private float clipEndRatio;
    /**
     * Set once the player has been prepared, or when the video size is unknown; onResume then
     * prepares the clip again after onPause has stopped playback.
     */
    private boolean needsRatioUpdate;

    /**
     * The extra keys here must match the ones onCreate and initVideoView read; the clip keys are
     * also the ones finishWithResult returns, so a result can be passed back in as clipStartTime
     * and clipEndTime next time.
     */
    public static void start(Fragment fragment, String videoPath, long videoDuration,
                             long clipStartTime, long clipEndTime,
                             String coverUrl, int videoWidth, int videoHeight,
                             int requestCode) {
        Intent intent = new Intent(fragment.getContext(), VideoMaterialClipActivity.class);
        intent.putExtra("extra_video_path", videoPath);
        intent.putExtra("extra_video_cover", coverUrl);
        intent.putExtra("extra_video_width", videoWidth);
        intent.putExtra("extra_video_height", videoHeight);
        intent.putExtra("extra_video_duration", videoDuration);
        intent.putExtra("extra_video_clip_in", clipStartTime);
        intent.putExtra("extra_video_clip_out", clipEndTime);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = getIntent().getStringExtra("extra_video_path");
        videoDuration = getIntent().getLongExtra("extra_video_duration", 0);
        String coverUrl = getIntent().getStringExtra("extra_video_cover");

        // An empty path or cover, or a zero duration, ends the screen before any view or player is
        // built, which also keeps the ratio divisions below from dividing by zero.
        if (TextUtils.isEmpty(videoPath) || videoDuration == 0 || TextUtils.isEmpty(coverUrl)) {
            ToastUtil2.show(R.string.wrong_parameters);
            finish();
            return;
        }
        setContentView(R.layout.activity_video_material_clip);
        logger.debug("onCreate");

        initVideoView(coverUrl);

        clipRangeLayout = findViewById(R.id.view_video_clip_range_picker);
        clipRangeLayout.setRangeChangeListener(this);
        //set min video range interval
        clipRangeLayout.setMinDurationLimit(1000);
        durationView = findViewById(R.id.tv_picked_video_duration);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_confirm).setOnClickListener(this);
        long startTime = getIntent().getLongExtra("extra_video_clip_in", 0);
        // A missing clip-out extra defaults to the full duration, so the whole video is selected.
        long endTime = getIntent().getLongExtra("extra_video_clip_out", videoDuration);
        // Worked example: duration 10000, in 2000 and out 8000 give a start ratio of 0.2 and an
        // end ratio of (10000 - 8000) / 10000 = 0.2.
        clipStartRatio = startTime * 1f / videoDuration;
        clipEndRatio = (videoDuration - endTime) * 1f / videoDuration;
        clipRangeLayout.setVideoData(videoPath, videoDuration);
        showClippedTime(endTime - startTime);
        // Queued with post so the range is set on the picker after onCreate returns and the view
        // has had a chance to be laid out.
        clipRangeLayout.post(() -> updateRangeRatio());
    }

    /**
     * Converts the millisecond bounds to the microsecond scale that onPlaybackTimelinePosition
     * later receives, then asks the controller to prepare that clip of the file.
     */
    private void applyClipToPlayer() {
        long clipStart = getClipStartMs() * 1000;
        long clipEnd = getClipEndMs() * 1000;
        playbackController.prepareClip(videoPath, true, clipStart, clipEnd, this);
    }

    private void showClippedTime(long time) {
        // Rounds to whole seconds: 6400 ms becomes 6, and 6500 ms becomes 7.
        String durationText = ResourceUtil.getString(R.string.video_clipped_time, Math.round(time / 1000.0));
        durationView.setText(durationText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logger.debug("onDestroy");
        if (playbackController != null) {
            playbackController.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        logger.debug("onPause");
        // The cover is shown again while playback is stopped; it is hidden when position callbacks
        // resume.
        coverView.setVisibility(View.VISIBLE);
        playbackController.stopPlayback();
    }

    @Override
    public void onPlaybackTimelinePosition(NvsTimeline timeline, long timestamp) {
        logger.verbose("onPlaybackTimelinePosition timestamp=%d", timestamp);
        // The first position report means frames are being drawn, so the static cover is hidden.
        coverView.setVisibility(View.GONE);
        if (videoDuration == 0) return;
        // Microseconds to milliseconds, then to a fraction of the whole video: a timestamp of
        // 5,000,000 with a 10000 ms video gives progress 0.5.
        long posTime = timestamp / 1000;
        clipRangeLayout.setProgress(posTime * 1f / videoDuration);
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.debug("onResume setLiveWindowRatio");
        // False on the first resume when the size is known, because the posted applyVideoRatio
        // prepares the player itself; true after that, or from the start when no size was given.
        if (needsRatioUpdate) {
            applyClipToPlayer();
        }
    }

    @Override
    public String pageName() {
        return null;
    }

    @Override
    public void onDraggingStarted(VideoRangeSeekBar videoRangeSeekBar, int rangeIndex) {
        playbackController.pausePlayback();
    }

    @Override
    public void onRangeChanged(VideoRangeSeekBar videoRangeSeekBar, int rangeIndex, float rangeRatio) {
        if (videoRangeSeekBar.isMinThumbPressed()) {
            clipStartRatio = rangeRatio;
        } else {
            clipEndRatio = rangeRatio;
        }
        // Seeks to the current start so the preview shows the new in-point while dragging, then
        // narrows the clip to the new bounds in microseconds.
        playbackController.seekTo((long) (clipStartRatio * videoDuration * 1000));
        playbackController.setClipStart(getClipStartMs() * 1000);
        playbackController.setClipEnd(getClipEndMs() * 1000);
        // Kept length is the duration minus both trimmed fractions: 10000 * (1 - 0.2 - 0.3) = 5000
        // ms.
        showClippedTime((long) (videoDuration * (1 - clipStartRatio - clipEndRatio)));
    }

    @Override
    public void onDraggingStopped(VideoRangeSeekBar videoRangeSeekBar, int rangeIndex) {
        playbackController.resumePlayback();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finishWithResult(false);
        } else if (id == R.id.iv_confirm) {
            finishWithResult(true);
        }
    }

    /**
     * On confirm, the bounds go back under the same keys used for input; on close, no data is
     * attached.
     */
    private void finishWithResult(boolean success) {
        if (success) {
            Intent intent = new Intent();
            intent.putExtra("extra_video_clip_in", getClipStartMs());
            intent.putExtra("extra_video_clip_out", getClipEndMs());
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        coverView.setVisibility(View.VISIBLE);
        finish();
    }

    private long getClipStartMs() {
        // Truncates toward zero: a ratio of 0.12345 on a 10000 ms video gives 1234.
        return (long) (clipStartRatio * videoDuration);
    }

    private long getClipEndMs() {
        return (long) ((1 - clipEndRatio) * videoDuration);
    }

    /**
     * Builds the player inside the placeholder container and lays a cover image over it at full
     * size, so the cover shows until playback reports a position. The ratio is applied only after
     * the container has been measured, through post, because it needs the container's width and
     * height. A zero width or height skips the ratio, and onResume prepares the clip instead.
     */
    private void initVideoView(String coverUrl) {
        FrameLayout videoContainer = findViewById(R.id.fl_video_placeholder);
        WorkAreaContext context = SmallVideoMaster.getWorkAreaBySession(SmallVideoMaster.getSessionId());
        playbackController = new VideoPlaybackController(videoContainer, context, true);
        playbackController.attachView(videoContainer);
        playbackController.setBackgroundColor(R.color.color_ff202021);
        playbackController.init();
        coverView = new BaseSimpleDrawee(videoContainer.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoContainer.addView(coverView, layoutParams);
        FrescoImageLoader.load(coverView, coverUrl, PictureSizeFormatUtil.PictureResolution.BIG_IMG, null);

        int videoWidth = getIntent().getIntExtra("extra_video_width", 0);
        int videoHeight = getIntent().getIntExtra("extra_video_height", 0);
        logger.info("initVideoView videoWidth=%d, videoHeight=%d", videoWidth, videoHeight);
        if (videoWidth == 0 || videoHeight == 0) {
            needsRatioUpdate = true;
            return;
        }
        videoContainer.post(() -> {
            applyVideoRatio(videoContainer, videoWidth, videoHeight);
        });
    }

    private void applyVideoRatio(FrameLayout videoContainer, int videoWidth, int videoHeight) {
        logger.debug("initVideoView setLiveWindowRatio");
        VideoRatioUtils.applyRatio(videoContainer.getHeight(), videoContainer.getWidth(), videoWidth, videoHeight, videoContainer);
        applyClipToPlayer();
        // Marks the player as prepared so that any later onResume prepares it again.
        needsRatioUpdate = true;
    }

    private void updateRangeRatio() {
        clipRangeLayout.setRange(clipStartRatio, clipEndRatio);
    }
}
