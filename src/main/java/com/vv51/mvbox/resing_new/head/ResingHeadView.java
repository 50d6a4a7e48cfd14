package com.vv51.mvbox.resing_new.head;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListActivity;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.repository.entities.MusicSongIntent;
import com.vv51.mvbox.resing_new.ResingerActivity;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatUtil;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.TextViewUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import expression.ExpressionManager;

import statistics.EventTracker;


/**
 * 吟唱界面顶部View
 */
public class ResingHeadView extends FrameLayout {

    private Logger logger = Logger.getLogger(getClass());
    /**
     * Created first in init, so every view field is bound before any service lookup or setter
     * runs.
     */
    private HeadViewHolder holder;
    private Song song;
    private String sourceTag;
    private Status status;
    private Stat stat;
    /**
     * Looked up under the numeric key 3 and cast; the practice and record paths treat a null value
     * as no permission.
     */
    private SongCopyrightConfig copyrightConfig;
    /**
     * Null until setResingerActivity is called; it is only read as the starting context for the
     * global song list screen in toPractice.
     */
    private ResingerActivity resingerActivity;

    public ResingHeadView(@NonNull Context context) {
        super(context);
        init();
    }

    public ResingHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResingHeadView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        holder = new HeadViewHolder(this);
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        stat = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Stat.class);
        copyrightConfig = (SongCopyrightConfig) VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(ConfigEngine.class).getConfig(3);
    }

    /**
     * Shows the network failure toast and returns false when no network is available; the click
     * listener stops on false before it dispatches anything.
     */
    private boolean checkNetwork() {
        if (!status.isNetAvailable()) {
            ToastUtil2.showToast(R.string.http_network_failure);
            return false;
        }
        return true;
    }

    /**
     * 显示省略内容
     *
     * @param tv 视图
     * @param normalLength 预留空白长度
     * @param text 内容
     */
    private void showEllipsizedText(TextView tv, int normalLength, String text) {
        // The width left for the text is the screen width minus 80dp minus the reserved length.
        // For example, a 1080px screen at density 3 with a 36px arrow leaves 1080 - 240 - 36 =
        // 804px.
        CharSequence ellipsizedTxt = TextViewUtil.ellipsize(tv, text, DensityUtil2.getScreenWidth(VVApplication.getApplicationLike()) - DensityUtil2.dip2px(getContext(), 80f) - normalLength);
        // The shortened text passes through the expression manager, so emoticon codes in it are
        // rendered and not shown raw.
        ExpressionManager.getInstance(getContext()).setTextWithExpression(tv, ellipsizedTxt.toString());
    }

    /**
     * One listener shared by the six views registered in bindViews; it checks the network once,
     * then dispatches by view id.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!checkNetwork()) {
                return;
            }

            int id = view.getId();
            if (id == R.id.sv_resing_head_head || id == R.id.tv_resing_head_singer_name) {
                // Repeated quick taps are dropped here, so the artist page opens once per burst.
                if (!DensityUtil.isFastDoubleClick()) {
                    openSingerSearch();
                }
            } else if (id == R.id.tv_resing_upload_accompany) {
                if (!DensityUtil.isFastClick()) {
                    // Opens the uploader's dynamic page, passing the accompaniment user id
                    // converted to a string.
                    PersonalSpaceActivity.startDynamic(getContext(), String.valueOf(song.toNet().getAccompanyUserID()), null);
                }
            } else if (id == R.id.ll_resing_head_to_practice) {
                if (!DensityUtil.isFastDoubleClick()) {
                    toPractice();
                }
            } else if ((id == R.id.btn_resing_head_to_sing || id == R.id.ll_resing_head_to_sing)) {
                if (!DensityUtil.isFastDoubleClick()) {
                    recordSong(false, false);
                }
            }
        }

    };

    /**
     * Reading-type songs label the main button as recite and the secondary text as practice.
     */
    private void showReadingButtons() {
        holder.singButton.setText(R.string.recite);
        holder.practiceText.setText(R.string.resing_head_to_practice);
    }

    /**
     * Other songs label the main button as choose accompaniment and the secondary text as listen.
     */
    private void showSingingButtons() {
        holder.singButton.setText(R.string.enter_acco_choose);
        holder.practiceText.setText(R.string.listen_song);
    }

    /**
     * 打开歌手页面
     */
    private void openSingerSearch() {
        // Only songs that are not user-uploaded accompaniments open the artist page; the cast
        // requires the view's context to be an Activity.
        if (song != null && !song.toNet().isUserAccompany()) {
            MusicSongIntent musicSongIntent = new MusicSongIntent();
            musicSongIntent.setRequestID(song.toNet().getSingerId());
            musicSongIntent.setTitle(song.toNet().getSinger());
            ActivityUtil.openArtist((Activity) getContext(), musicSongIntent, null);
        }
    }

    /**
     * 进入播放器，练唱
     */
    private void toPractice() {
        // A null status skips this network check and does not block the call.
        if (status != null && !status.isNetAvailable()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
            return;
        }

        if (song == null) {
            return;
        }

        if (song.isNet() && song.toNet().isRemoveShelf()) {
            ToastUtil2.showToast(R.string.album_song_deleted);
        } else {
            // Permission is checked for the player scene; when it passes, the song becomes a
            // one-song list, plays from position 0 and the global list screen opens on tab 5.
            if (copyrightConfig != null && copyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.coverlistPlayer, song.getCopyRight())) {
                ListFactory listFactory = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ListFactory.class);
                List<Song> songs = new ArrayList<>();
                songs.add(song);
                listFactory.setSongs(1, songs);
                MediaPlayerUtil.playSong(song, 0);
                GlobalSongListActivity.startWithTab(resingerActivity, 5);
            } else {
                ToastUtil2.showToastText(ResourceUtil.getString(R.string.song_not_support_function));
            }
        }
    }

    /**
     * 进入录制界面
     *
     * @param isMV true : 是MV ； false ：音频
     * @param isChorus true ： 是合唱歌曲
     */
    private void recordSong(boolean isMV, boolean isChorus) {
        if (status != null && !status.isNetAvailable()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
            return;
        }
        // The source statistic is "0" when the launching intent carries isfromDiscoverPlay=true
        // and "1" otherwise; it is recorded before the song null check, so it is counted even when
        // no song is set.
        if (((Activity) getContext()).getIntent().getBooleanExtra("isfromDiscoverPlay", false)) {
            stat.incStat(StatUtil.pageCode(), StatUtil.StatEventId.resingSing, StatUtil.StatEventId.resingSingSource, "0");
        } else {
            stat.incStat(StatUtil.pageCode(), StatUtil.StatEventId.resingSing, StatUtil.StatEventId.resingSingSource, "1");
        }
        if (song != null) {
            if (song.isNet() && song.toNet().isRemoveShelf()) {
                ToastUtil2.showToast(R.string.down_accompany_song_error);
            } else {
                // Uses the sing scene key, which is separate from the player scene checked in
                // toPractice.
                if (copyrightConfig != null && copyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.coverlistSing, song.getCopyRight())) {
                    EventTracker eventBuilder = EventTracker.create().setPage("resinger").setSongId(song.toNet().getKscSongID()).setModule("musicbox");
                    // The four isMV/isChorus combinations choose the action and type. Only the
                    // chorus variants set the recordplay target, and only solo audio carries the
                    // reading value. The click listener always passes false/false, so it reports
                    // i_sing.
                    if (isMV && isChorus) {
                        eventBuilder.setAction("i_mvchorus").setTarget("recordplay").setType("chorusmv");
                    } else if (isMV && !isChorus) {
                        eventBuilder.setAction("i_mv").setType("mv");
                    } else if (!isMV && isChorus) {
                        eventBuilder.setAction("i_chorus").setTarget("recordplay").setType("chorus");
                    } else {
                        eventBuilder.setAction("i_sing").setReadingValue(Song.isReadingValue(song)).setType("song");
                    }
                    // The event is reported before recording starts, so it is sent even if
                    // starting the recording fails.
                    eventBuilder.report();
                    MediaPlayerUtil.startRecord(getContext(), song, isMV, isChorus);
                } else {
                    ToastUtil2.showToastText(ResourceUtil.getString(R.string.this_song_can_not_record));
                }
            }
        } else {
            logger.log("m_srcSong == null");
        }
    }

    private void setOnClickListener(View v) {
        v.setOnClickListener(clickListener);
    }

    public void setHeadImg(String cover) {
        // Requests the medium resolution variant of the cover image.
        FrescoImageLoader.loadImage(holder.cover, cover, PictureSizeFormatUtil.PictureResolution.MEDIUM_IMG);
    }

    /**
     * coverNum comes from the argument, while file size, singer and uploader data come from the
     * field set by setSong, so setSong must have run first.
     */
    public void setInfo(Song song) {
        int coverNum = song.getCoverNum();
        long fileSize = this.song.getFileSize();
        logger.logFormat("file size = %d ", fileSize);
        DecimalFormat df = new DecimalFormat("0.0");
        String sizeStr;
        if (coverNum == 0) {
            // With no covers only the size is shown; 5,242,880 bytes becomes 5242880 / 1048576 =
            // 5.0, giving "5.0M".
            sizeStr = df.format(fileSize * 1.0f / (1024 * 1024)) + "M";
        } else {
            String size = df.format(fileSize * 1.0f / (1024 * 1024));
            int d = song.isReadingType() ? R.string.resinger_recite_simple : R.string.resinger_song_simple;
            // With covers, 12 covers of a 5MB song give "12" plus the recite or song label plus "
            // - 5.0M".
            sizeStr = coverNum + getContext().getString(d) + " - " + size + "M";
        }

        Drawable drawable = ResourceUtil.getDrawable(R.drawable.ui_musiclib_icon_next_nor);
        // Bounds must be set because setCompoundDrawables draws the drawable exactly as bounded;
        // the top edge starts 1dp down and not at 0.
        drawable.setBounds(0, DensityUtil2.dip2px(getContext(), 1), drawable.getMinimumWidth(), drawable.getMinimumHeight());
        int normalLength = 0;

        // For user-uploaded accompaniments the arrow goes on the uploader line, which reserves the
        // arrow's width and gets the uploader name appended, and the singer name stops being
        // clickable.
        if (this.song.toNet().isUserAccompany()) {
            holder.singerName.setClickable(false);
            holder.accompanyUpload.setCompoundDrawables(null, null, drawable, null);
            sizeStr = sizeStr + " - " + StringFormatUtil.format(ResourceUtil.getString(R.string.resing_upload_accompany_name), this.song.toNet().getAccompanyNickName());
            showEllipsizedText(holder.accompanyUpload, drawable.getMinimumWidth(), sizeStr);
        } else {
            // Otherwise the arrow moves to the singer name and the uploader line is not clickable;
            // the size line reserves nothing, and the singer line then reserves the arrow width.
            holder.accompanyUpload.setClickable(false);
            holder.singerName.setCompoundDrawables(null, null, drawable, null);
            showEllipsizedText(holder.accompanyUpload, normalLength, sizeStr);
            normalLength = drawable.getMinimumWidth();
        }

        showEllipsizedText(holder.singerName, normalLength, this.song.getSinger());
    }

    public void setResingerActivity(ResingerActivity resingerActivity) {
        this.resingerActivity = resingerActivity;
    }

    /**
     * 设置播放的歌曲
     */
    public void setSong(Song song, String sourceTag) {
        // A null song is ignored, keeping whatever song and labels were set before.
        if (song == null) {
            return;
        }
        this.song = song;
        this.sourceTag = sourceTag;
        holder.songName.setText(song.getFileTitle());

        if (song.isReadingType()) {
            showReadingButtons();
        } else {
            showSingingButtons();
        }
    }

    /**
     * 视图绑定类
     */
    private class HeadViewHolder {
        View root;
        BaseSimpleDrawee cover;
        TextView singerName;
        TextView songName;
        View practiceLayout;
        LinearLayout singLayout;
        TextView singButton;
        TextView accompanyUpload;
        TextView practiceText;

        HeadViewHolder(ResingHeadView resingHeadView) {
            // Inflated without a parent, so the root's XML layout params are dropped; addView
            // gives it this FrameLayout's defaults, which are then set to fill both dimensions.
            View v = View.inflate(resingHeadView.getContext(), R.layout.view_resing_head, null);
            resingHeadView.addView(v);
            root = v;
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
            root.setLayoutParams(lp);
            bindViews();
        }

        private void bindViews() {
            cover = findView(R.id.sv_resing_head_head);
            songName = findView(R.id.tv_resing_head_song_name);
            singerName = findView(R.id.tv_resing_head_singer_name);
            practiceLayout = findView(R.id.ll_resing_head_to_practice);
            singLayout = findView(R.id.ll_resing_head_to_sing);
            singButton = findView(R.id.btn_resing_head_to_sing);
            accompanyUpload = findView(R.id.tv_resing_upload_accompany);
            practiceText = findView(R.id.tv_resing_head_to_practice);

            // Only these six views share the listener; songName and practiceText are bound but not
            // clickable here.
            setOnClickListener(cover);
            setOnClickListener(singerName);
            setOnClickListener(practiceLayout);
            setOnClickListener(singLayout);
            setOnClickListener(singButton);
            setOnClickListener(accompanyUpload);
        }

        <T extends View> T findView(int id) {
            // The generic return type lets each field assignment infer its own view type without
            // an explicit cast.
            return root.findViewById(id);
        }
    }
}
