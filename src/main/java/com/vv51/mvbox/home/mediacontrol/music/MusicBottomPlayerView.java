/*
 * Shows a bottom player bar with a cover image, a title or lyric line, a play button and a
 * song-list button, and lets a presenter drive it through the MusicPlayerCallback methods. Those
 * callbacks set the state field, and setState turns that value into icons, alpha and placeholder
 * content. The same field decides what a click on the play button or on the bar's empty area does.
 * The presenter is made in init, registered with the global player on each attach, and released
 * and dropped on detach.
 */
package com.vv51.mvbox.home.mediacontrol.music;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListFragment;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.util.ResourceUtil;

import settings.SettingsManager;
import tracker.ActivityTracker;

/**
 * One click listener serves the three clickable children, and onClick tells them apart by view id.
 */
public class MusicBottomPlayerView extends LinearLayout implements MusicPlayerCallback, View.OnClickListener {

    /**
     * Kept for getActivity and for launching the song list, which only work when this context is
     * itself an Activity.
     */
    private Context context;
    private View contentBgView;
    private ImageView playBtn;
    private TextView lyricDescribeTv;
    private ImageView playModelBtn;
    private ImageContentView coverView;
    private RelativeLayout spaceLayout;

    /**
     * Built once by updateBackground; only setState(0) puts it on contentBgView.
     */
    private GradientDrawable bgDrawable;

    private MusicBottomPlayerViewPresenter presenter;

    /**
     * Value 0 means no song, set by init, reset and updatePlayState with a null song; any other
     * value leaves the screen unchanged in setState.
     */
    private int state = 0;// 1 播放中  2 暂停中


    public MusicBottomPlayerView(Context context) {
        super(context);
        init(context);
    }

    public MusicBottomPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Returns this same view, for callers that hold it only by its interface type.
     */
    public View getView() {
        return this;
    }

    private void init(Context context) {
        this.context = context;
        // Passing this as root attaches the layout's children to this LinearLayout, so findViews
        // can only run afterwards.
        LayoutInflater.from(context).inflate(R.layout.music_bottom_playerview, this);
        findViews();
        // Must come before setState(0), whose case 0 applies bgDrawable; reversing the order would
        // set a null background.
        updateBackground();
        setState(0);
        // Created last, after the views exist; the later attach sees a non-null presenter and only
        // registers it.
        presenter = new MusicBottomPlayerViewPresenter(this);

    }

    private void updateBackground(){
        bgDrawable = new GradientDrawable();
        bgDrawable.setColor(ResourceUtil.getColor(R.color.color_8f9ebe));
        int radius = ResourceUtil.toPixels(ResourceUtil.getDimension(R.dimen.music_bottom_player_view_content_height));
        // Round the corners on the side facing the screen edge, mirrored for right-to-left layouts
        if (SettingsManager.getInstance().isRtl()) {
            // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so RTL
            // rounds the two left corners and LTR the two right ones.
            bgDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        } else {
            bgDrawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
        }
    }

    private void setState(int stats) {
        this.state = stats;
        switch (stats) {
            // Only the empty state resets text, cover and background, and dims both buttons to
            // half alpha.
            case 0:
                contentBgView.setBackground(bgDrawable);
                lyricDescribeTv.setText(ResourceUtil.getString(R.string.i18n_No_more_songs));
                lyricDescribeTv.setTextColor(ResourceUtil.getColor(R.color.color_80ffffff));
                coverView.setImageResource(R.drawable.ui_musicmorentu_bg_nor);
                playBtn.setImageResource(R.drawable.ui_music_pause_icon_nor);
                playBtn.setAlpha(0.5f);
                playModelBtn.setAlpha(0.5f);
                break;
            // Cases 1 and 2 change only the icon and restore full alpha, leaving title and cover
            // as other calls set them.
            case 1:
                playBtn.setImageResource(R.drawable.ui_music_play_icon_nor);
                playBtn.setAlpha(1f);
                playModelBtn.setAlpha(1f);
                break;
            case 2:
                playBtn.setImageResource(R.drawable.ui_music_pause_icon_nor);
                playBtn.setAlpha(1f);
                playModelBtn.setAlpha(1f);
                break;
        }
    }

    /**
     * A click with no song (state 0) is ignored. Playing (1) pauses through resumePlayback, and
     * paused (2) calls resumeSong.
     */
    private void onPlayButtonClick() {
        switch (state) {
            case 0:
                break;
            case 1:
                presenter.resumePlayback();
                break;
            case 2:
                presenter.resumeSong();
                break;
        }
    }

    private void findViews() {
        contentBgView = findViewById(R.id.bg_content);
        playBtn = (ImageView) findViewById(R.id.iv_play_btn);
        lyricDescribeTv = (TextView) findViewById(R.id.tv_result);
        if (ActivityTracker.isRtl()) {
            lyricDescribeTv.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        // A TextView only runs marquee scrolling while it is selected.
        lyricDescribeTv.setSelected(true);
        playModelBtn = (ImageView) findViewById(R.id.iv_list_song_play_model);
        coverView = (ImageContentView) findViewById(R.id.bsd_cover);
        spaceLayout = (RelativeLayout) findViewById(R.id.rl_space_lv_parent);

        spaceLayout.setOnClickListener(MusicBottomPlayerView.this);
        playBtn.setOnClickListener(MusicBottomPlayerView.this);
        playModelBtn.setOnClickListener(MusicBottomPlayerView.this);

    }

    @Override
    public void setSong(Song song, int playMode) {
        // A null song clears only the cover; state and text stay as they were.
        if (song == null) {
            ImageLoader2.displayImage(coverView, "");
        } else {
            presenter.setCover(song);
            // Lyrics start from position 0; later positions arrive through onRefresh.
            presenter.startLyric(song, 0);
        }
    }

    @Override
    public void updatePlayState(Song song, boolean playing) {
        // For example, a non-null song with playing false gives state 2, the pause icon at full
        // alpha, and the song's file title in the text line.
        if (song == null) {
            setState(0);
        } else {
            if (playing) {
                setState(1);
            } else {
                setState(2);
            }
            lyricDescribeTv.setText(song.getFileTitle());
            presenter.setCover(song);
            presenter.startLyric(song, 0);

        }
    }

    @Override
    public void reset() {
        setState(0);
    }

    @Override
    public void setCoverUrl(String coverUrl) {
        // The URL goes to the presenter even when it is empty; a null or empty URL shows the empty
        // string on the cover.
        presenter.setBackgroundImage(coverUrl);
        if (TextUtils.isEmpty(coverUrl)) {
            ImageLoader2.displayImage(coverView, "");
        } else {
            ImageLoader2.displayImage(coverView, coverUrl);
        }
    }

    @Override
    public FragmentActivity getActivity() {
        // Any other context, such as a wrapper around an activity, yields null.
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        }
        return null;
    }

    @Override
    public View getContentBgView() {
        return contentBgView;
    }

    @Override
    public TextView getLyricDescribeTv() {
        return lyricDescribeTv;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_play_btn == id) {
            onPlayButtonClick();
        } else if (R.id.iv_list_song_play_model == id) {
            presenter.showCurrentSongList();
        } else if (R.id.rl_space_lv_parent == id) {
            // Nothing opens unless the context is an Activity; with no song the list opens on its
            // recommend tab, otherwise on its default page.
            if(context instanceof Activity){
                if (state != 0) {
                    GlobalSongListActivity.start((Activity) context);
                } else {
                    GlobalSongListActivity.startWithTab((Activity) context, GlobalSongListFragment.PagerType.RECOMMEND.getType());
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on every attach; a view released on detach gets a new presenter
        // when it is attached again.
        if (null == presenter) {
            presenter = new MusicBottomPlayerViewPresenter(this);
        }
        presenter.addToGlobalPlayer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This undoes the registration done on attach; the released presenter is dropped so the
        // next attach builds a new one.
        if (null != presenter) {
            presenter.release();
            presenter = null;
        }
    }

    @Override
    public void onRefresh(int position) {
        // The playback position is handed to the presenter to move the lyric line.
        presenter.updateLyric(position);
    }

    @Override
    public void pause() {
        // pause and start only switch the controls; the title and cover are not touched.
        setState(2);

    }

    @Override
    public void start() {
        setState(1);
    }

}
