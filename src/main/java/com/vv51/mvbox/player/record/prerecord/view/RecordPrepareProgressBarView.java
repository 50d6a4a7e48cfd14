/*
 * Covers the screen while accompaniment data is prepared, showing a progress bar with text, the
 * song name and a blurred cover of the current song. When loading fails, it switches to an error
 * panel with a reload button. startLoad shows the view and either resets progress to an empty bar
 * or, with no network, goes straight to onLoadFailed. Depending on the error config, failures are
 * either handed to the LoadAgainListener or shown in the panel, and the reload button asks the
 * same listener to load again only when the network is up. The owner drives progress through
 * setMax, setProgress and setText.
 */
package com.vv51.mvbox.player.record.prerecord.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import services.AppServiceHolder;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

/**
 * 伴奏准备进度条
 */
public class RecordPrepareProgressBarView extends FrameLayout {

    private LoadAgainListener loadAgainListener;
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView songNameView;
    private RecordBackgroundView backgroundView;
    private EmptyLayout emptyLayout;

    public RecordPrepareProgressBarView(@NonNull Context context) {
        this(context, null, 0);
    }

    public RecordPrepareProgressBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordPrepareProgressBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: initView must bind backgroundView and emptyLayout before loadBackground
        // and bindRetryClick use them.
        initView(context);
        loadBackground();
        bindRetryClick();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_record_prepare_progress_bar, this, true);
        progressBar = findViewById(R.id.pb_progress_record_prepare);
        progressText = findViewById(R.id.tv_progress_record_prepare);
        backgroundView = findViewById(R.id.rvb_record_background_view);
        songNameView = findViewById(R.id.tv_record_music_song_title);
        // 初始化 empty view
        emptyLayout = findViewById(R.id.empty_view);
        emptyLayout.addBottomButton(ResourceUtil.getString(R.string.reload));
        // A clickable view consumes touches, so taps on this overlay do not reach views
        // underneath.
        setClickable(true);
    }

    private void loadBackground() {
        // Read once at construction; nothing in this view reloads the background if the current
        // song changes later.
        Song song = AppServiceHolder.getInstance().getCurrentSong();
        if (song != null) {
            backgroundView.setBackgroundUrl(song.toNet().getPhotoBig());
        }
    }

    private void bindRetryClick() {
        emptyLayout.setBottomButtonClick(this::onRetryClick);
    }

    private void onRetryClick(View v) {
        // Without a listener the reload button does nothing, not even the network check.
        if (loadAgainListener == null) {
            return;
        }
        if (!NetworkUtils.isNetworkUnavailable()) {
            loadAgainListener.onLoadAgain();
        } else {
            // An offline retry only refreshes the panel text and shows a toast; panel visibility
            // is left unchanged.
            setErrorText(256);
            ToastUtil2.showToast(R.string.http_network_failure);
        }
    }

    /**
     * 显示刷新状态
     */
    private void showRefreshingState() {
        setProgressVisibility(VISIBLE);
        emptyLayout.setVisibility(GONE);
        // Progress is reset to 0 of max 1 so the bar shows empty until the owner sets real values.
        setText(StringFormatUtil.format(ResourceUtil.getString(R.string.refresh_prepare_song_info), 0));
        setMax(1);
        setProgress(0L);
    }

    /**
     * 根据不同的错误展示错误文案
     *
     * @param errorCode 错误码
     */
    private void setErrorText(int errorCode) {
        String errorText;
        switch (errorCode) {
            // Codes 256, 16384 and 0 share the plain network text; any other code, e.g. 7, is
            // inserted into the formatted message.
            case 256:
            case 16384:
            case 0:
                errorText = ResourceUtil.getString(R.string.record_accompany_error_net);
                break;
            default:
                errorText = ResourceUtil.getFormatString(R.string.record_accompany_error_net_format, errorCode);
        }
        emptyLayout.setImageViewBottomText(errorText);
    }

    /**
     * 设置进度条的可见性
     *
     * @param visibility 可见性
     */
    private void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
        progressText.setVisibility(visibility);
    }

    /**
     * 开始加载
     */
    public void startLoad() {
        setVisibility(VISIBLE);
        if (!NetworkUtils.isNetworkUnavailable()) {
            showRefreshingState();
        } else {
            onLoadFailed(256);
        }
    }

    /**
     * 加载失败
     *
     * @param errorCode 错误码
     */
    public void onLoadFailed(int errorCode) {
        // When the config delegates errors, this view changes nothing on screen, and with no
        // listener set the failure is dropped.
        if (AppServiceHolder.getInstance().getConfig().getErrorConfig().isDelegateErrorHandling()) {
            if (loadAgainListener != null) {
                loadAgainListener.handleError(errorCode);
            }
        } else {
            setProgressVisibility(GONE);
            emptyLayout.setVisibility(VISIBLE);
            setErrorText(errorCode);
        }
    }

    /**
     * 设置进度最大值
     *
     * @param max 最大值
     */
    public void setMax(int max) {
        progressBar.setMax(max);
    }

    /**
     * 点击重新加载时
     *
     * @param loadAgainListener 监听
     */
    public void setOnLoadAgainListener(LoadAgainListener loadAgainListener) {
        this.loadAgainListener = loadAgainListener;
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    public void setProgress(long progress) {
        // The long is narrowed to int by a cast, so callers must pass values within int range,
        // scaled to the max given to setMax.
        progressBar.setProgress((int) progress);
    }

    /**
     * 设置歌曲名字
     *
     * @param songName 歌曲名
     */
    public void setSongName(String songName) {
        songNameView.setText(songName);
    }

    /**
     * 设置文案
     *
     * @param text 文案
     */
    public void setText(String text) {
        progressText.setText(text);
    }

    /**
     * 加载错误时的重试
     */
    public interface LoadAgainListener {
        /**
         * 当重新加载时
         */
        void onLoadAgain();

        /**
         * 当发生错误时
         *
         * @param errorCode 错误码
         */
        void handleError(int errorCode);
    }
}
