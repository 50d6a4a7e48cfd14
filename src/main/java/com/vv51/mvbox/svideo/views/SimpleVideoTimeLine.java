/*
 * A frame holding one video clip view that shows a clip's thumbnails. The view registers with
 * SVideoIconGenerator under a per-instance key while attached, and attaches an IconHelper as the
 * generator's image pool. setData waits until the view has a width, then binds the clip and
 * schedules a single relayout.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meicam.sdk.NvsAVFileInfo;
import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.utils.IconHelper;
import com.vv51.mvbox.svideo.utils.SVideoIconGenerator;
import com.vv51.mvbox.svideo.utils.AssetLoadCallback;
import com.vv51.mvbox.svideo.views.timeline.videoclip.VideoClipView;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

import clip.ClipInfo;

import java.io.File;

public class SimpleVideoTimeLine extends FrameLayout implements AssetLoadCallback {
    private final Logger logger = Logger.getLogger("SimpleVideoTimeLine");

    private VideoClipView clipView;

    public SimpleVideoTimeLine(Context context) {
        this(context, null);
    }

    public SimpleVideoTimeLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleVideoTimeLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context){
        // The frame width comes from a dimension, and the minimum clip width is half of it: 60 px
        // gives 30.
        int frame = ResourceUtil.getDimensionPixelSize(R.dimen.video_clip_video_frame_width);
        clipView = new VideoClipView(context);
        clipView.setFrameWidth(frame);
        clipView.setMinWidth(frame/2);

        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(clipView, lp);

        // Registration happens here and again in onAttachedToWindow, so a view re-attached
        // after detaching is registered again.
        SVideoIconGenerator.register(this);
        SVideoIconGenerator iconGenerator = SVideoIconGenerator.getInstance();
        // getInstance can return null; then no image pool is attached and only an error is logged.
        if (iconGenerator != null){
            iconGenerator.attachIconImagePool(new IconHelper(this));
        }else{
            logger.error("attachIconImagePool：" + " SVideoIconGenerator is null!");
        }
    }

    @Override
    public String getIconGeneratorKey() {
        // Class name, "@" and the hash code in hex, so each live instance gets its own key.
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        SVideoIconGenerator.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        logger.info("onDetachedFromWindow");

        // Pairs with the register in onAttachedToWindow.
        SVideoIconGenerator.unregister(this);
    }

    /**
     * The posted retry calls back into setData, so it keeps posting until the width is non-zero.
     */
    public void setData(NvsAVFileInfo fileInfo, File file, ClipInfo clipInfo){
        if (getWidth() == 0){
            // wait until the view has been laid out
            post(() -> setDataDeferred(fileInfo, file, clipInfo));
        }else{
            KRoomVideoPlayedTable.bindData(clipView, fileInfo, file, clipInfo, getWidth());
            // Removing first keeps at most one refresh pending when setData is called several
            // times in a row.
            removeCallbacks(refreshTask);
            post(refreshTask);
        }
    }

    /**
     * Builds a clip from 0 to videoDur times 1000 (5000 becomes 5000000) with an empty file info.
     */
    public void setData(String videoPath, long videoDur){
        ClipInfo clipInfo = new ClipInfo();
        clipInfo.setStartTime(0);
        clipInfo.setEndTime(videoDur * 1000);
        File file = new File(videoPath);
        setData(new NvsAVFileInfo(), file, clipInfo);
    }

    private void setDataDeferred(NvsAVFileInfo fileInfo, File file, ClipInfo clipInfo){
        setData(fileInfo, file, clipInfo);
    }

    /**
     * Requests a relayout of the clip view after binding, run later on the UI thread through post.
     */
    private Runnable refreshTask = () -> clipView.requestLayout();
}
