/*
 * Extends the control view with a definition picker and landscape behaviour. setVideoItem picks
 * the horizontal or vertical picker container by the video's shape, then rebuilds one text view
 * per file from the item's full-screen file list and highlights the one whose URL matches the
 * item's URL. Choosing another entry updates the label and highlight, points the item at the new
 * URL and calls play(). While the picker is open, the next play-area tap or click handled here
 * only closes it. Leaving full screen finishes the full-screen activity or returns the detail
 * activity to portrait.
 */
package com.vv51.mvbox.bigvideo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.bigvideo.BigVideoDetailActivity;
import com.vv51.mvbox.bigvideo.BigVideoFullScreenActivity;
import com.vv51.mvbox.bigvideo.BigVideoHolderKeeper;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.repository.entities.http.VideoDetailRsp;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import videoplay.VideoFileListWrapper;
import videoplay.VideoItem;

import events.EventArgs;
import events.OrientationEvent;

/**
 * description: 大视频播放界面
 */
public class HorizontalBigVideoControlView extends BigVideoControlView {
    private final Logger log = Logger.create(getClass());

    /**
     * 清晰度按钮视图选择
     */
    private LinearLayout definitionList;

    /**
     * 所有的清晰度列表文本框
     */
    private List<TextView> definitionViews = new ArrayList<>();

    /**
     * 视频的清晰度文件列表
     */
    private List<VideoDetailRsp.VideoFileList> videoFiles;
    /**
     * Label showing the current definition; clicking it opens the picker, and it is hidden when
     * fewer than two files exist.
     */
    private TextView definitionText;

    public HorizontalBigVideoControlView(Context context) {
        super(context);
    }


    public HorizontalBigVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public HorizontalBigVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * <br>
     * 添加播放清晰度
     */
    private void addDefinitionViews() {
        // Needs videoFiles, definitionList and a non-null item URL, as set up by setVideoItem and
        // loadDefinitions. The file whose URL equals the item's URL sets the label text and the
        // red highlight; if none match, the label keeps its earlier text.
        definitionText.setVisibility(VISIBLE);
        definitionText.setOnClickListener(HorizontalBigVideoControlView.this);
        for (final VideoDetailRsp.VideoFileList videoFile : videoFiles) {
            TextView definitionView = createDefinitionView(videoFile);

            definitionList.addView(definitionView);
            definitionViews.add(definitionView);
            if (videoItem.getUrl().equals(videoFile.getFileUrl())) {
                definitionText.setText(videoFile.getFileDesc());
                definitionView.setTextColor(ResourceUtil.getColor(R.color.color_ff4e46));
            }
        }
    }

    /**
     * File types 20 and 30 pick the two label strings; any other type gets no text. A click closes
     * the picker; choosing the URL already in use stops there, otherwise the label and highlight
     * update before playback switches.
     */
    private TextView createDefinitionView(final VideoDetailRsp.VideoFileList videoFile) {
        TextView definitionView = new TextView(getContext());
        definitionView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        definitionView.setTextColor(ResourceUtil.getColor(R.color.white));
        definitionView.setTextSize(16);
        if (videoFile.getFileType() == 20) {
            definitionView.setText(ResourceUtil.getString(R.string.big_video_definition_normal));
        } else if (videoFile.getFileType() == 30) {
            definitionView.setText(ResourceUtil.getString(R.string.big_video_definition_high));
        }
        definitionView.setPadding(0, ResourceUtil.getDimensionPixelSize(R.dimen.dp_15),
                0, ResourceUtil.getDimensionPixelSize(R.dimen.dp_15));
        definitionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                definitionList.setVisibility(GONE);
                if (TextUtils.equals(videoFile.getFileUrl(), videoItem.getUrl())) {
                    return;
                }
                log.info(videoFile.getFileDesc());
                onDefinitionSelected(videoFile, (TextView) v);
                playDefinition(videoFile);
            }
        });

        return definitionView;
    }

    /**
     * Both checks run, so whichever activity type the context is gets its own exit.
     */
    private void exitFullScreen() {
        if (getContext() instanceof BigVideoFullScreenActivity) {
            ((BigVideoFullScreenActivity) getContext()).finish();
        }
        if (getContext() instanceof BigVideoDetailActivity) {
            ((BigVideoDetailActivity) getContext()).setPortrait();
        }
    }

    /**
     * Old entries are removed from whatever parent holds them, since setVideoItem may have
     * switched definitionList to the other container. Example: three files show the label and
     * three entries; one file or none hides the label and adds nothing.
     */
    private void loadDefinitions() {
        for (TextView definitionView : definitionViews) {
            ViewGroup parent = (ViewGroup) definitionView.getParent();
            if (parent != null) {
                parent.removeView(definitionView);
            }
        }
        definitionViews.clear();
        videoFiles = VideoFileListWrapper.wrap(videoItem.getFullScreenData().getVvVideoFileList()).get();
        if (videoFiles == null || videoFiles.size() < 2) {
            definitionText.setVisibility(GONE);
        } else {
            addDefinitionViews();
        }
    }


    /**
     * 宽大于高时为横屏视频
     */
    private boolean isHorizontalVideo() {
        return videoItem != null && videoItem.getVideoWidth() > videoItem.getVideoHeight();
    }

    /**
     * Returns true only when it closed an open picker, after showing the controls again and
     * sending message 0; callers stop handling the event in that case.
     */
    private boolean collapseDefinitionList() {
        if (definitionList.getVisibility() == View.VISIBLE) {
            definitionList.setVisibility(View.GONE);
            showControls();
            handler.sendEmptyMessage(0);
            return true;
        }
        return false;
    }


    /**
     * Changes the shared item in place, setting the new URL and clearing its cached flag, then
     * restarts through the inherited play().
     */
    private void playDefinition(VideoDetailRsp.VideoFileList videoFile) {
        final String url = videoFile.getFileUrl();
        BigVideoHolderKeeper.getInstance().logMessage(url);
        videoItem.setUrl(url).setCached(false);

        play();
    }

    private void onDefinitionSelected(VideoDetailRsp.VideoFileList videoFile, TextView tvDefinitionItem) {
        definitionText.setText(videoFile.getFileDesc());
        setSelectItemTextColor(tvDefinitionItem);
    }

    private void setSelectItemTextColor(final TextView tvDefinitionItem) {
        for (TextView definitionView : definitionViews) {
            if (definitionView != tvDefinitionItem) {
                definitionView.setTextColor(ResourceUtil.getColor(R.color.white));
            }
        }
        tvDefinitionItem.setTextColor(ResourceUtil.getColor(R.color.color_ff4e46));
    }

    public void toggleDefinitionList() {
        definitionList.setVisibility(definitionList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClickPlayArea() {
        if (collapseDefinitionList()) {
            return;
        }
        super.onClickPlayArea();
    }

    /**
     * definitionText must already be found, since loadDefinitions uses it. isHorizontalVideo needs
     * width strictly above height, so a square or sizeless item uses the vertical container.
     */
    @Override
    public void setVideoItem(VideoItem item) {
        super.setVideoItem(item);


        int dsvnViewId = isHorizontalVideo()
                ? R.id.ll_item_common_video_display_def_select_h
                : R.id.ll_item_common_video_display_def_select;

        definitionList = (LinearLayout) findViewById(dsvnViewId);

        loadDefinitions();

    }

    /**
     * The definition label toggles the picker, hides the other controls and sends message 1; the
     * maximize button here leaves full screen; other ids go to the base class.
     */
    @Override
    public void onClick(View v) {
        if (collapseDefinitionList()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_item_common_video_display_def_select) {
            toggleDefinitionList();
            hideControls();
            handler.sendEmptyMessage(1);
        } else if (id == R.id.iv_item_common_video_display_maximize) {
            exitFullScreen();
        } else {
            super.onClick(v);
        }
    }

    /**
     * 方向为 0 时关闭全屏页面
     */
    @Override
    protected void onOrientationChange(EventId eventId, EventArgs eventArgs) {
        OrientationEvent orientationEvent = (OrientationEvent) eventArgs;
        if (orientationEvent.getOrientation() == 0) {
            if (getContext() instanceof BigVideoFullScreenActivity) {
                ((BigVideoFullScreenActivity) getContext()).finish();
            }
        }
        log.info("handleOrientationChange:" + eventId.name()
                + "orientation:" + orientationEvent.getOrientation()
                + "this;" + this);
    }

    /**
     * Large pause icon while playing, large play icon otherwise; a missing switch view is skipped.
     */
    @Override
    protected void setDisplaySwitchIv(boolean playing) {
        log.info("setDisplaySwitchIv:" + playing);
        if (displaySwitchIv != null) {
            displaySwitchIv.setImageResource(playing ? R.drawable.ui_shortvideo_lastpage_icon_suspended_nor_big
                    : R.drawable.ui_shortvideo_lastpage_icon_play_nor_big);
        }
    }


    /**
     * The base lookup runs first so fullScreenIv and displaySwitchIv exist, then the narrow and
     * large play icons replace theirs and the definition label is found.
     */
    @Override
    protected void findViews() {
        super.findViews();
        fullScreenIv.setImageResource(R.drawable.ui_shortvideo_lastpage_icon_narrow_nor);
        definitionText = (TextView) findViewById(R.id.tv_item_common_video_display_def_select);
        displaySwitchIv.setImageResource(R.drawable.ui_shortvideo_lastpage_icon_play_nor_big);
    }


}
