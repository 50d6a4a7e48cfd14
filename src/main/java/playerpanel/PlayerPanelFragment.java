package playerpanel;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.player.discoverplayer.WorkFragment;

import java.util.ArrayList;
import java.util.List;

import feedplayer.PlayerHost;
import works.WorksPresenter;

/**
 * The panel of a work in the feed's work player page: the work's name and singer over the player,
 * and what the page tells it of its state (slid in or out, full screen, template mode, the
 * background pictures, the gift and song list sheets). The panel's own buttons and sheets are not in
 * the tree: it shows the work and keeps the state.
 */
public class PlayerPanelFragment extends Fragment {

    private static final String KEY_SONG = "panel_song";
    private static final String KEY_ENTRANCE = "panel_entrance";

    private WorkFragment.Host callbacks;
    private PlayerHost host;
    private WorksPresenter presenter;
    private long activityId = -1L;
    private int entrance = -1;
    private Song song;
    private View panel;
    private TextView nameText;
    private TextView singerText;
    private boolean panelVisible = true;
    private boolean hidden;
    private boolean fullScreen;
    private boolean templateMode;
    private boolean slideNow;
    private boolean slidIn;
    private boolean songListVisible;
    private boolean giftShown;
    private final List<String> backgroundPics = new ArrayList<>();

    public static PlayerPanelFragment newInstance(Song song, int entrance) {
        Bundle bundle = new Bundle();
        if (song != null) {
            bundle.putBundle(KEY_SONG, song.toBundle());
        }
        bundle.putInt(KEY_ENTRANCE, entrance);
        PlayerPanelFragment fragment = new PlayerPanelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Bundle songBundle = arguments.getBundle(KEY_SONG);
            song = songBundle != null ? Song.fromBundle(songBundle) : song;
            entrance = arguments.getInt(KEY_ENTRANCE, -1);
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        LinearLayout info = new LinearLayout(inflater.getContext());
        info.setOrientation(LinearLayout.VERTICAL);
        nameText = new TextView(inflater.getContext());
        nameText.setTextColor(0xffffffff);
        singerText = new TextView(inflater.getContext());
        singerText.setTextColor(0xccffffff);
        info.addView(nameText);
        info.addView(singerText);
        root.addView(info, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        panel = info;
        showSong();
        updatePanel();
        return root;
    }

    private void showSong() {
        if (nameText == null || song == null) {
            return;
        }
        nameText.setText(song.getFileTitle());
        singerText.setText(song.getSinger());
    }

    private void updatePanel() {
        if (panel != null) {
            panel.setVisibility(panelVisible && !fullScreen && !hidden ? View.VISIBLE : View.GONE);
        }
    }

    /** The page's shared state for its pages (the song, its callback, the seek listener). */
    public void setCallbacks(WorkFragment.Host callbacks) {
        this.callbacks = callbacks;
        if (callbacks != null && callbacks.song != null && song == null) {
            song = callbacks.song;
            showSong();
        }
    }

    public void setHost(PlayerHost host) {
        this.host = host;
    }

    public void setPresenter(WorksPresenter presenter) {
        this.presenter = presenter;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setPanelVisible(boolean visible) {
        panelVisible = visible;
        updatePanel();
    }

    public void onHidden() {
        hidden = true;
        updatePanel();
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (!fullScreen) {
            hidden = false;
        }
        updatePanel();
    }

    public void setBackgroundPics(List<String> pics) {
        backgroundPics.clear();
        if (pics != null) {
            backgroundPics.addAll(pics);
        }
    }

    public void setTemplateMode(boolean templateMode) {
        this.templateMode = templateMode;
    }

    public void setSlideState(boolean isNow) {
        slideNow = isNow;
    }

    public void onSlidingIn() {
        slidIn = true;
    }

    public void onSlidingOut() {
        slidIn = false;
        giftShown = false;
    }

    public void setSongListVisible(boolean visible) {
        songListVisible = visible;
    }

    /** The feed moved to another page: the sheets close. */
    public void onPageSwitch() {
        songListVisible = false;
        giftShown = false;
    }

    public void showGift(boolean show) {
        giftShown = show;
    }

    /** The page is slid away: a prepared work stays paused. */
    public boolean shouldKeepPaused() {
        return !slidIn;
    }

    /** The user paused the work through the panel (its pause button is not in the tree: never). */
    public boolean isPauseRequested() {
        return false;
    }

    public boolean isGiftShown() {
        return giftShown;
    }

    public Song getSong() {
        return song;
    }
}
