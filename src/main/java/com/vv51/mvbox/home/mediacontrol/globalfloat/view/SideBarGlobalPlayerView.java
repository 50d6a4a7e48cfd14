/*
 * Shows the playing song's cover, title and a circular progress ring in the side bar, as the view
 * half of the float player contract. showSong stores the song length and fills the title and
 * cover, so it has to run before progress arrives for the percentage to mean anything. onRefresh
 * hands progress to a main-thread handler, and only one update is in flight at a time. start and
 * pause switch the cover's play state and tell the optional ChangeListener.
 */
package com.vv51.mvbox.home.mediacontrol.globalfloat.view;

import floatplayer.FloatPlayerContract;
import floatplayer.PlayerPresenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.ArcCircleProgressView;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.selfview.MarqueeTextView;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

public class SideBarGlobalPlayerView extends FrameLayout implements FloatPlayerContract {

    public interface ChangeListener {
        void onPlayStateChanged(boolean play);
    }

    private ChangeListener changeListener;
    private PlayerPresenter presenter;
    private ArcCircleProgressView circleProgressView;
    private GlobalPlayerCoverView coverView;
    private MarqueeTextView titleView;
    private ImageContentView coverImage;
    private double duration;
    private boolean refreshEnabled = true;

    // Progress updates are throttled: one pending message at a time
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 300) {
                int current = (int) msg.obj;
                // duration is a double, so the division is floating point. For example, 45000 of
                // 180000 gives 0.25 × 100 = 25.
                int p = (int) Math.round(current / duration * 100);
                circleProgressView.setProgress(p);
                refreshEnabled = true;
            }
        }
    };

    public SideBarGlobalPlayerView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public SideBarGlobalPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SideBarGlobalPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_side_bar_global_player, this);
        circleProgressView = v.findViewById(R.id.gpcpv_home_left_menu_global_player);
        coverView = v.findViewById(R.id.gpcv_home_left_menu_global_player);
        titleView = v.findViewById(R.id.tv_home_left_menu_global_player);
        coverImage = v.findViewById(R.id.bsd_left_menu_global_player_cover);
    }

    @Override
    public void showSong(Song song, int duration) {
        // For a null song, only an empty URL goes to the image loader. Title, duration and play
        // state keep their previous values.
        if (song == null) {
            ImageLoader2.loadImage(coverImage, "");
            return;
        }
        this.duration = duration;
        updateTitleText(song);
        String cover = resolveCoverUrl(song);
        ImageLoader2.loadImage(coverImage, cover);
        // Sets play state 1 on every new song, whatever state the cover had before.
        coverView.setPlayState(1);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onRefresh(int progress) {
        if (refreshEnabled) {
            // Progress of zero is dropped. While a message is pending, refreshing is disabled, so
            // calls in the next 100 ms are discarded rather than queued.
            if (progress != 0) {
                Message msg = new Message();
                msg.what = 300;
                msg.obj = progress;
                handler.sendMessageDelayed(msg, 100);
                refreshEnabled = false;
            }
        }
    }

    @Override
    public void pause() {
        coverView.setPlayState(2);
        if(changeListener != null){
            changeListener.onPlayStateChanged(false);
        }
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public void setPresenter(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        coverView.setPlayState(3);
        if(changeListener != null){
            changeListener.onPlayStateChanged(true);
        }
    }

    /**
     * Only net songs have a cover here, and other songs get an empty string. The first non-empty
     * field wins, in this order: small photo, cover URL, back image, big photo.
     */
    private String resolveCoverUrl(Song song) {
        if (song.isNet()) {
            if (!StringUtils.isEmpty(song.toNet().getPhotoSmall())) {
                return song.toNet().getPhotoSmall();
            } else if (!StringUtils.isEmpty(song.toNet().getCoverUrl())) {
                return song.toNet().getCoverUrl();
            } else if (!StringUtils.isEmpty(song.toNet().getBackImgSrc())) {
                return song.toNet().getBackImgSrc();
            } else if (!StringUtils.isEmpty(song.toNet().getPhotoBig())) {
                return song.toNet().getPhotoBig();
            }
        }
        return "";
    }

    private String resolveTitle(String title) {
        // The localized unknown text replaces an empty value and the literal "unknow".
        if (StringUtils.isEmpty(title) || StringUtils.isEqual(title, "unknow")) {
            return ResourceUtil.getString(R.string.unknown);
        }
        return title;
    }

    private void updateTitleText(Song song) {
        if(song == null){
            return;
        }

        StringBuilder sb = new StringBuilder();
        String singName = resolveTitle(song.getFileTitle());
        String singerName = resolveTitle(song.getSinger());
        String unknownText = ResourceUtil.getString(R.string.unknown);
        // If both parts are unknown, one unknown label is shown instead of two joined by a dash.
        // If only the singer is empty, the result looks like "Hello-" followed by the unknown
        // text.
        if (StringUtils.isEqual(singName, unknownText) && StringUtils.isEqual(singerName, unknownText)) {
            sb.append(ResourceUtil.getString(R.string.unknown));
        } else {
            sb.append(singName);
            sb.append("-");
            sb.append(singerName);
        }
        titleView.setText(sb.toString());
    }
}
