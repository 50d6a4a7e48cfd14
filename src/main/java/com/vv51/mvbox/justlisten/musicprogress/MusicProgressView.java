/*
 * Shows a play/pause button, a seek bar and played and total time labels for the player that
 * PlayerManager returns, and passes the user's drags and taps on to that player. The host feeds it
 * through updateDuration, which sets the seek range and the total label, and through
 * refreshPlayerTime, which moves the bar and the played label on each tick. Two flags gate input:
 * seekBarEnabled, set by setSeekBarPlayBtnEnabled, and workDeletePrivate, set by
 * setbWorkDeletePrivate. While either one blocks, a tap on the button shows a toast instead of
 * toggling playback.
 */
package com.vv51.mvbox.justlisten.musicprogress;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.justlisten.PlayControlCallback;
import com.vv51.mvbox.selfview.player.IPlayerSeekView;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import listenplayer.PlayerManager;

public class MusicProgressView extends LinearLayout implements View.OnClickListener {
    private Logger logger = Logger.getLogger(getClass());

    private boolean musicPlaying = true;
    private boolean seekBarEnabled = true;
    private ImageView playButton;
    private TextView playedTimeText;
    private TextView totalTimeText;
    private SeekBar seekBar;

    private PlayControlCallback player;
    private boolean workDeletePrivate;

    public MusicProgressView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Every constructor ends here, and attrs is not read. Each id looked up must exist in the
     * inflated layout, or the listener calls that follow get a null view.
     */
    private void init(Context context, AttributeSet attrs) {
        player = PlayerManager.getPlayer();
        LayoutInflater.from(context).inflate(R.layout.listen_task_music_progress_control, this);
        playButton = findViewById(R.id.iv_mv_player_play_land);
        playButton.setOnClickListener(this);

        playedTimeText = findViewById(R.id.tv_player_time_progress);
        totalTimeText = findViewById(R.id.tv_player_time_max);
        seekBar = findViewById(R.id.sb_player_progress);
        setupSeekBarListener();
    }

    /**
     * Only changes reported as fromUser reach onSeeking, so the setProgress calls from
     * refreshPlayerTime are not sent back to the player. When a drag ends, the bar's final
     * progress goes to onSeekEnd.
     */
    private void setupSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(new IPlayerSeekView.OnPlayerSeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    player.onSeeking(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                player.onSeekStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                player.onSeekEnd(progress);
            }
        });
    }

    /**
     * Runs on every refreshPlayerTime. A pending workDeletePrivate flag is cleared and the bar
     * re-enabled on the first tick after it was set. Otherwise the bar is enabled only when
     * seekBarEnabled is true, and this method never disables it.
     */
    private void refreshSeekBarState() {
        if (workDeletePrivate) {
            workDeletePrivate = false;
            seekBar.setEnabled(true);
        } else if (seekBarEnabled) {
            seekBar.setEnabled(true);
        }
    }

    /**
     * When musicPlaying is true the ui_listen_icon_play_nor drawable is shown, and when it is
     * false the pause drawable is shown.
     */
    private void updatePlayIcon() {
        playButton.setImageDrawable(musicPlaying ? ResourceUtil.getDrawable(R.drawable.ui_listen_icon_play_nor)
                : ResourceUtil.getDrawable(R.drawable.ui_listen_icon_pause_nor));
    }

    /**
     * Flips the local flag first, then asks the player to resume or pause to match the new value,
     * and only then redraws the icon from that value.
     */
    private void togglePlayPause() {
        musicPlaying = !musicPlaying;
        if (musicPlaying) {
            player.resume();
        } else {
            player.pause();
        }
        updatePlayIcon();
    }

    private void setSeekProgress(int progress) {
        seekBar.setProgress(progress);
    }

    /**
     * Only positive totals reach the label. A total of 0 or less is logged and the earlier text
     * stays.
     */
    private void setMaxPlayerTime(int totalTime) {
        logger.info("setCardViewVisible totalTime = " + StringUtils.formatDuration(totalTime));
        if (totalTime > 0){
            totalTimeText.setText(StringUtils.formatDuration(totalTime));
        }
    }

    /**
     * Negative times are ignored, but 0 is written, so setbWorkDeletePrivate resets the played
     * label to the formatted zero.
     */
    private void setPlayerTimeText(int time) {
        if (time >= 0) {
            playedTimeText.setText(StringUtils.formatDuration(time));
        }
    }

    public boolean hasTimeText() {
        return playedTimeText != null && totalTimeText != null
                && !TextUtils.isEmpty(playedTimeText.getText())
                && !TextUtils.isEmpty(totalTimeText.getText());
    }

    /**
     * The same pos becomes both the label text and the seek progress, so it must use the same unit
     * as the duration passed to updateDuration.
     */
    public void refreshPlayerTime(int pos) {
        logger.info("refreshCurrentPlayerTime pos = " + pos + "; text = " + StringUtils.formatDuration(pos));
        setPlayerTimeText(pos);
        setSeekProgress(pos);
        refreshSeekBarState();
    }

    /**
     * count is not used. The method resyncs musicPlaying from the player and sets the bar's max,
     * but it does not redraw the icon; the next icon update uses the synced value.
     */
    public void updateDuration(int duration, int count) {
        if (seekBar == null) {
            return;
        }
        musicPlaying = player.isPlaying();
        seekBar.setMax(duration);
        setMaxPlayerTime(duration);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_mv_player_play_land) {
            if (!seekBarEnabled) {
                ToastUtil2.showToast(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }
            if (workDeletePrivate) {
                ToastUtil2.showToast(ResourceUtil.getString(R.string.share_work_is_deleted));
                return;
            }
            togglePlayPause();
        }
    }

    public MusicProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MusicProgressView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setMusicPlaying(boolean play) {
        musicPlaying = play;
        updatePlayIcon();
    }

    /**
     * Disabling forces musicPlaying to false and redraws the icon without pausing the player.
     * Enabling leaves musicPlaying unchanged.
     */
    public void setSeekBarPlayBtnEnabled(boolean enable) {
        if (!enable) {
            setMusicPlaying(false);
        }
        seekBarEnabled = enable;
        seekBar.setEnabled(enable);
    }

    /**
     * Passing true disables the bar and writes zero into the played label. Passing false only
     * clears the flag, and the bar stays disabled until refreshSeekBarState enables it on the next
     * refreshPlayerTime.
     */
    public void setbWorkDeletePrivate(boolean set) {
        workDeletePrivate = set;
        if (set) {
            seekBar.setEnabled(false);
            setPlayerTimeText(0);
            setMaxPlayerTime(0);
        }
    }
}
