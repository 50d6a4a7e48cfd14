/*
 * Adds video overlays (a background, a duration label, an error label and a play icon) on top of
 * the image bubble inherited from MessageImageView, with one show method for each overlay. The
 * base constructor inflates the image layout first; this class's init then inflates the video
 * layout into the same parent. updateProgress is overridden so that, after the base class writes
 * the percentage, a transcoding state read from the bound message may replace that text.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageLocalVideoInfo;
import com.vv51.mvbox.society.groupchat.message.LocalVideoMessage;
import com.vv51.mvbox.util.StringUtils;

public class MessageVideoView extends MessageImageView {

    private View mVideoBackGround;
    private TextView mVideoDurationTv;
    private TextView mVideoErrorTv;
    private ImageView mVideoPlayIv;

    public MessageVideoView(Context context) {
        super(context);
        init(context, null, -1, -1);
    }

    public MessageVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1, -1);
    }

    public MessageVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, -1);
    }

    public MessageVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Prefers the ImageMessage when it is a LocalVideoMessage, then falls back to the
     * ChatMessageInfo when it is a ChatMessageLocalVideoInfo; otherwise returns 0, which matches
     * neither state checked below.
     */
    private int getTransCodeState() {
        int state = 0;
        if (getImageMessage() != null && getImageMessage() instanceof LocalVideoMessage) {
            state = ((LocalVideoMessage)getImageMessage()).getMessagePrivateStatus();
        } else if (getChatMessageInfo() != null && getChatMessageInfo() instanceof ChatMessageLocalVideoInfo) {
            state = ((ChatMessageLocalVideoInfo)getChatMessageInfo()).getTransCodeState2();
        }
        return state;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Runs after the base class init, so these views are added to the same parent after the
        // image layout.
        LayoutInflater.from(context).inflate(R.layout.view_message_video, this);

        mVideoBackGround = findViewById(R.id.message_video_background);
        mVideoDurationTv = findViewById(R.id.message_video_duration);
        mVideoPlayIv = findViewById(R.id.message_video_play);
        mVideoErrorTv = findViewById(R.id.message_video_error);
    }

    private boolean isTransCodeDoing() {
        int state = getTransCodeState();
        return state == 2;
    }

    private boolean isTransCodeWaiting() {
        int state = getTransCodeState();
        return state == 4;
    }

    /**
     * 更新转码状态
     * */
    private void updateTransCodeState() {
        // Any other state leaves the percentage text written by the base class.
        if (isTransCodeDoing()) {
            tvProgress.setText(R.string.message_video_transcode_doing);
        } else if (isTransCodeWaiting()) {
            tvProgress.setText(R.string.message_video_transcode_waiting);
        }
    }

    public void showBackGround(boolean show) {
        mVideoBackGround.setVisibility(show ? VISIBLE : GONE);
    }

    public void showDurationView(boolean show) {
        mVideoDurationTv.setVisibility(show ? VISIBLE : GONE);
    }

    public void showErrorView(boolean show) {
        mVideoErrorTv.setVisibility(show ? VISIBLE : GONE);
    }

    public void showPlayView(boolean show) {
        mVideoPlayIv.setVisibility(show ? VISIBLE : GONE);
    }

    public void showVideoDuration(int duration) {
        mVideoDurationTv.setText(StringUtils.formatDuration(duration));
    }

    @Override
    public void updateProgress(int progress) {
        // The order matters: super writes "N%" and sets visibility, then the transcoding text may
        // overwrite it; for example progress 30 with state 2 shows the in-progress transcoding
        // text in a visible panel.
        super.updateProgress(progress);
        updateTransCodeState();
    }
}
