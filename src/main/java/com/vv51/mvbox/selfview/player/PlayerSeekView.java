/*
 * Shows playback progress as two seek bars kept at the same value, plus current-time and
 * total-time labels. setMaxTimeProgress and setTimeProgress push one value into both bars and the
 * matching label. The bars take touch input only once an OnPlayerSeekListener is set; a shared
 * internal listener then forwards seek events to it and rewrites the current-time label.
 * notifyNetChange turns both bars on or off directly.
 */
package com.vv51.mvbox.selfview.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.StringUtils;

public class PlayerSeekView extends FrameLayout implements IPlayerSeekView {

    protected SeekBar m_sbProgress;
    protected SeekBar m_sbProgressShow;
    protected TextView m_tvTimeProgress;
    protected TextView m_tvMaxTimeProgress;
    private IPlayerSeekView.OnPlayerSeekListener m_OnPlayerSeekListener;
    protected RelativeLayout rlSemiPlayerController;
    /**
     * Not assigned anywhere in this class, so getSeekHeight returns 0 unless a subclass sets it.
     */
    protected int m_iSeekHeight = 0;

    public PlayerSeekView(@NonNull Context context) {
        super(context);
        init();
    }

    public PlayerSeekView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerSeekView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Attaches the internal listener only when an outer listener exists, because the internal one
     * calls m_OnPlayerSeekListener without a null check; with no listener both bars are detached
     * and disabled.
     */
    private void checkListener() {
        if (null == m_OnPlayerSeekListener) {
            m_sbProgress.setOnSeekBarChangeListener(null);
            m_sbProgress.setEnabled(false);
            m_sbProgressShow.setOnSeekBarChangeListener(null);
            m_sbProgressShow.setEnabled(false);
        } else {
            m_sbProgress.setOnSeekBarChangeListener(m_OnSeekBarChangeListener);
            m_sbProgress.setEnabled(true);
            m_sbProgressShow.setOnSeekBarChangeListener(m_OnSeekBarChangeListener);
            m_sbProgressShow.setEnabled(true);
        }
    }

    private void init() {
        // Inflates into this view, so the lookups in initView find the bars and labels as
        // children.
        View.inflate(getContext(), R.layout.item_semiworks_player_time_progress, this);
        initView();
    }

    /**
     * Formats the value with StringUtils.formatTime in whatever unit the caller passed to
     * setMaxTimeProgress or setTimeProgress.
     */
    private static void refreshTimeView(TextView tv, int progress) {
        tv.setText(StringUtils.formatTime(progress));
    }

    public int getSeekHeight() {
        return m_iSeekHeight;
    }

    protected void initView() {
        m_tvTimeProgress = (TextView) this.findViewById(R.id.tv_player_time_progress);
        m_tvMaxTimeProgress = (TextView) this.findViewById(R.id.tv_player_time_max);
        m_sbProgress = (SeekBar) this.findViewById(R.id.sb_player_progress);
        m_sbProgress.setThumb(DrawableUtils.getDrawable(getContext(), R.drawable.player_progress_dot));
        m_sbProgressShow = (SeekBar) this.findViewById(R.id.sb_player_progress_show);
        m_sbProgressShow.setThumb(DrawableUtils.getDrawable(getContext(), R.drawable.player_progress_dot));
        rlSemiPlayerController = (RelativeLayout) this.findViewById(R.id.rl_semi_player_controller);
        // Both bars start disabled until a listener is set or network state is reported.
        m_sbProgress.setEnabled(false);
        m_sbProgressShow.setEnabled(false);
    }

    @Override
    public void notifyNetChange(boolean ok) {
        m_sbProgress.setEnabled(ok);
        m_sbProgressShow.setEnabled(ok);
    }

    @Override
    public void setMaxTimeProgress(int maxTime) {
        m_sbProgress.setMax(maxTime);
        m_sbProgressShow.setMax(maxTime);
        refreshTimeView(m_tvMaxTimeProgress, maxTime);
    }

    @Override
    public void setOnPlayerSeekListener(OnPlayerSeekListener onPlayerSeekListener) {
        m_OnPlayerSeekListener = onPlayerSeekListener;
        checkListener();
    }

    @Override
    public void setTimeProgress(int progress) {
        // When a listener is attached and the value changes, setProgress also fires
        // onProgressChanged with fromUser false, so the internal listener rewrites the label as
        // well.
        m_sbProgress.setProgress(progress);
        m_sbProgressShow.setProgress(progress);
        refreshTimeView(m_tvTimeProgress, progress);
    }

    private final SeekBar.OnSeekBarChangeListener m_OnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            m_OnPlayerSeekListener.onProgressChanged(seekBar, progress, fromUser);
            // Only the touched bar moves on a drag; the other bar catches up at the next
            // setTimeProgress call.
            refreshTimeView(m_tvTimeProgress, seekBar.getProgress());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            m_OnPlayerSeekListener.onStartTrackingTouch(seekBar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            m_OnPlayerSeekListener.onStopTrackingTouch(seekBar);
        }
    };
}
