/*
 * A download button for one SpeechMusicModel. A tap is dropped if it is a fast double click, or
 * handed to DownMusicListener.handleClick, which can claim it. Otherwise the button stops its own
 * previous download and starts a new one through its private SpeechDownloadManager. The download
 * callback records the active key and shows progress only for the current model. When the download
 * finishes, the callback clears the key and passes the model, with its local path, to the
 * listener, and it also reports cancellation. setMusicModel must be called before a tap, or
 * nothing starts.
 */
package com.vv51.mvbox.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.player.record.speech.music.SpeechDownloadManager;
import com.vv51.mvbox.player.record.speech.music.SpeechMusicHelper;
import com.vv51.mvbox.player.record.speech.music.SpeechMusicModel;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

public class SpeechDownAndPlayButton extends DownAndPlayButton {
    private SpeechMusicModel mMusicModel;
    private SpeechDownloadManager mDownloadManager;
    /**
     * Starts as "" and is set back to "" on completion; stopDownload receives this value before
     * every start.
     */
    private String mCurDownloadKey = "";

    // 播放按钮的渐变颜色
    private static final int RECT_START_COLOR = 0x1eff4e46;
    private static final int RECT_END_COLOR = 0x00000000;

    private Logger log = Logger.getLogger(getClass());

    private DownMusicListener mDownMusicListener;

    public interface DownMusicListener {
        /**
         * 处理点击事件
         * @param view view
         * @return true: 点击事件已经由外部处理
         */
        boolean handleClick(View view);

        /**
         * 下载完毕
         * @param model SpeechMusicModel
         */
        void onLoadFish(SpeechMusicModel model);

        void onCancel();
    }

    public SpeechDownAndPlayButton(Context context) {
        super(context);
    }

    public SpeechDownAndPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeechDownAndPlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpeechDownAndPlayButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initData() {
        // Each button creates its own manager instance and sets its round-rect gradient here.
        mDownloadManager = new SpeechDownloadManager();
        vRoundRect.setDrawColors(new int[]{RECT_START_COLOR, RECT_END_COLOR});
    }

    @Override
    public void handleOnClick() {
        if (DensityUtil.isFastDoubleClick(this)) {
            return;
        }

        // With no listener, or one whose handleClick returns false, the button downloads by
        // itself.
        if (mDownMusicListener == null || !mDownMusicListener.handleClick(this)) {
            startDownMusic();
        }
    }

    /**
     * 开始下载音乐
     */
    private void startDownMusic() {
        if (mMusicModel == null) {
            return;
        }

        // Stopping the last key first keeps at most one download per button running from these
        // taps.
        mDownloadManager.stopDownload(getCurDownloadKey());
        mDownloadManager.startDownload(mMusicModel, new SpeechDownloadManager.DownloadCallback() {
            @Override
            public void onStartDown(String key) {
                setCurDownloadKey(key);
            }

            @Override
            public void onProcessChange(float process, SpeechMusicModel model) {
                // Callbacks for a model other than the current mMusicModel, e.g. after
                // setMusicModel swapped it, do not move this button's progress.
                if (isSameModel(model)) {
                    showProcess();
                    setProcess((int) process);
                }
            }

            @Override
            public void onSpeechMusic(String vvMusicPath, SpeechMusicModel model) {
                // The key is cleared whatever model finished; the local path is written into the
                // model only when a listener exists to receive it.
                setCurDownloadKey("");
                if (mDownMusicListener != null) {
                    model.setLocalFilePath(vvMusicPath);
                    mDownMusicListener.onLoadFish(model);
                }
            }

            @Override
            public void onCancel(SpeechMusicModel model) {
                if (mDownMusicListener != null && isSameModel(model)) {
                    mDownMusicListener.onCancel();
                }
            }
        });
    }

    private boolean isSameModel(SpeechMusicModel model) {
        return SpeechMusicHelper.isSameModel(mMusicModel, model);
    }

    /**
     * The key of this button's running download, "" when none runs.
     */
    private String getCurDownloadKey() {
        return mCurDownloadKey;
    }

    private void setCurDownloadKey(String key) {
        mCurDownloadKey = key;
    }

    @Override
    protected void showProcess() {
        super.showProcess();

        // Progress state uses a red text color and the selected-song background on top of the base
        // progress look.
        tvRectProcess.setTextColor(ResourceUtil.getColor(R.color.color_ff4e46));
        tvRectProcess.setBackgroundResource(R.drawable.shape_choose_song_selected);
    }

    public void setDownMusicListener(DownMusicListener downMusicListener) {
        mDownMusicListener = downMusicListener;
    }

    /**
     * Swapping the model does not stop a running download; the old one only loses its progress
     * updates via isSameModel.
     */
    public void setMusicModel(SpeechMusicModel musicModel) {
        mMusicModel = musicModel;
    }
}
