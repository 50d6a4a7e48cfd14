/*
 * Renders one row of a downloaded-song list: the song name, the singer with the formatted file
 * size, and either a download/choose button or an arrow. bind fills the row from a DownSongTask.
 * The name turns red when that song is the one AVMaster is currently playing from its song list.
 * The video-music flag and the click listener are read inside bind, so they must be set before it
 * is called. initViews runs from every constructor to inflate the layout and find the child views.
 */
package com.vv51.mvbox.vvlive.show.music.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.DownAndPlayButton;
import com.vv51.mvbox.customview.SongDownAndPlayButton;
import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvlive.master.audiovideo.AVMaster;
import com.vv51.mvbox.vvlive.master.conf.ConfMaster;
import com.vv51.mvbox.vvlive.show.music.song.LiveSong;
import com.vv51.mvbox.vvlive.show.music.song.SongNetModel;
import com.vv51.vvlive.vvav.AvPlayer;

import com.vv51.mvbox.R;

import logging.Logger;

import java.util.List;

public class DownloadSongView extends RelativeLayout {
    protected DownSongTask song;
    protected View lineMarker;
    protected TextView nameText;
    protected TextView singerText;
    protected ImageView arrowImage;
    protected View clickArea;
    protected SongDownAndPlayButton downloadButton;
    protected DownSongMana downSongMana;
    protected SongDownAndPlayButton.IOnClickTaskListener clickTaskListener;

    /**
     * Obtained once at construction; isPlayingSong reads the player, song list and play position
     * from it on every name-colour update.
     */
    @VVServiceProvider
    private AVMaster avMaster = VvServiceProviderFactory.get(AVMaster.class);

    protected Logger logger = Logger.getLogger(getClass());
    private boolean isVideoMusic = false;
    @LayoutRes
    protected int layoutRes = 0;

    public DownloadSongView(Context context) {
        super(context);
        initViews();
    }

    public DownloadSongView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DownloadSongView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Only the entry at the current play position counts. It must be a type 2 song whose ksc song
     * id, turned into a string, equals the download's song id. The player must exist with a state
     * other than 0 or 1, and the song must not be a recording. A null or empty list gives false,
     * and playPos must be a valid index into the list.
     */
    private boolean isPlayingSong(DownloadInfo downloadInfo) {
        boolean isPlayingSong = false;
        AvPlayer player = avMaster.getAVTools().getPlayer();
        List<LiveSong> songList = avMaster.getSongList();
        int playPos = avMaster.getPlayPosition();
        LiveSong currSong = null;
        if (songList != null && songList.size() > 0) {
            currSong = songList.get(playPos);
            if (currSong != null && currSong.getType() == 2) {
                //是否是同一首歌
                boolean isSameSong = String.valueOf(((SongNetModel) currSong).getKscSongId()).equals(downloadInfo.getSongId());
                //是否是录歌的歌曲
                boolean isRecordSong = currSong.isRecordSong();
                if (isSameSong && player != null && player.getState() != 1
                        && player.getState() != 0 && !isRecordSong) {
                    isPlayingSong = true;
                }
            }
        }
        return isPlayingSong;
    }


    protected void initViews() {
        // initViews runs inside the constructors, so a layout other than acco_cell must be
        // assigned before this check, for instance by an override that sets layoutRes and then
        // calls super.initViews().
        if (layoutRes == 0) {
            layoutRes = R.layout.acco_cell;
        }
        downSongMana = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DownSongMana.class);
        inflate(getContext(), layoutRes, this);

        // The inflated layout must contain all of these ids, and the casts assume the matching
        // widget types.
        lineMarker = findViewById(R.id.line_marker);
        nameText = (TextView) findViewById(R.id.txt_acco_name);
        singerText = (TextView) findViewById(R.id.txt_acco_singername);
        clickArea = findViewById(R.id.ll_acco_click);
        arrowImage = (ImageView) findViewById(R.id.img_arrow);
        downloadButton = (SongDownAndPlayButton) findViewById(R.id.v_acco_button);
    }

    @SuppressLint("DefaultLocale")
    public void bind(DownloadInfo downloadInfo) {
        // The cast means only DownSongTask instances can be bound; any other DownloadInfo throws
        // ClassCastException.
        song = (DownSongTask) downloadInfo;

        downloadButton.setSupportUpdateFunc(true);
        // Clearing the net song first means the button holds no song while its listener and styles
        // change; the real song is assigned only after the styles below.
        downloadButton.setNetSong(null);
        downloadButton.setOnClickTaskListener(clickTaskListener);
        downloadButton.agentViewClickListener(this);
        nameText.setText(song.getSongName());
        nameText.setTextColor(ResourceUtil.getColor(R.color.theme_text_color_gray));
        String fileSize = StringUtils.formatSize(song.getFileSize());
        singerText.setText(song.getSingerName() + "-" + fileSize);

        // Video-music rows show only the arrow and return early. They skip the button styles and
        // updateNameColor, so they keep the gray name set above.
        if (isVideoMusic) {
            arrowImage.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);
            return;
        } else {
            arrowImage.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
        }

        downloadButton.setNoneStyle(DownAndPlayButton.TextType.GRAY, R.string.acco_download);
        // The done label depends on ConfMaster: acco_download_done when toSongChooseIsMusicBox is
        // true, otherwise acco_choose.
        if (VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ConfMaster.class).toSongChooseIsMusicBox()) {
            downloadButton.setDoneStyle(DownAndPlayButton.TextType.RED, R.string.acco_download_done);
        } else {
            downloadButton.setDoneStyle(DownAndPlayButton.TextType.RED, R.string.acco_choose);
        }
        downloadButton.setNetSong(song.getDownSong().toNet());

        updateNameColor(song);
    }

    /**
     * Can be called on its own to refresh the colour without rebinding: red when isPlayingSong
     * matches, gray otherwise.
     */
    public void updateNameColor(DownloadInfo downloadInfo) {
        if (isPlayingSong(downloadInfo)) {
            nameText.setTextColor(ResourceUtil.getColor(R.color.red_ffff473d));
        } else {
            nameText.setTextColor(ResourceUtil.getColor(R.color.theme_text_color_gray));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setIsVideoMusic(boolean isVideoMusic) {
        this.isVideoMusic = isVideoMusic;
    }

    public void setOnClickTaskListener(SongDownAndPlayButton.IOnClickTaskListener clickTaskListener) {
        this.clickTaskListener = clickTaskListener;
    }

}
