package com.vv51.mvbox.my.menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.player.record.AccompanyChecker;
import com.vv51.mvbox.svideo.pages.makesame.SVideoMakeSameSongActivity;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.SongManager;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.ToastUtil2;

import songmenu.MenuPresenterContract;
import songmenu.MenuView;
import songmenu.MenuPresenter;
import statistics.EventTracker;

@StatusBarStyle(type = StatusBarType.PIC)
public class NewMenuDialogActivity extends BaseFragmentActivity implements View.OnClickListener, MenuView {
    /**
     * Static, so the value computed in startWithIndex reaches the new instance's initView; it is
     * shared by all instances and holds the result of the most recent launch.
     */
    private static boolean needDownload;
    private LinearLayout blankLayout;
    private LinearLayout menuRecordLayout;
    private ImageView recordIcon;
    private LinearLayout albumLayout;
    private ImageView addToMyIcon;
    private LinearLayout collectionLayout;
    private ImageView collectionIcon;
    private TextView collectionText;
    private LinearLayout addPointLayout;
    private ImageView addPointIcon;
    private LinearLayout songCopyLayout;
    private ImageView songCopyIcon;
    private LinearLayout musicVideoLayout;
    private ImageView musicVideoIcon;
    private MenuPresenterContract presenter;
    private Song song;
    /**
     * Page name of the activity that was current when this one was created; empty when none was
     * reported.
     */
    private String pageName = "";
    private String fromPage;
    private SongManager songManager;
    /**
     * Last state pushed by updateFavoriteState; handed back to the presenter on toggle so it knows
     * which way to flip.
     */
    private boolean favorited;
    private int itemIndex;
    private ConfigEngine configEngine;
    private SongCopyrightConfig copyrightConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the name comes from whichever activity the application
        // reports as current at that point.
        updateCurrentPageName();
        super.onCreate(savedInstanceState);
        // A restored instance is closed at once instead of rebuilt, so the menu only appears on a
        // fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_new_menu_dialog);
        configEngine = getServiceProvider(ConfigEngine.class);
        copyrightConfig = (SongCopyrightConfig) configEngine.getConfig(3);
        // The presenter is not stored here; the field is filled only through setPresenter.
        new MenuPresenter(this);
        initView();
        initData();
        setup();
    }

    @Override
    public String pageName() {
        return "dialog";
    }

    private void updateCurrentPageName() {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        pageName = activity != null ? activity.pageName() : "";
    }

    public static void start(BaseFragmentActivity context, Song song) {
        startFromPage(context, song, "");
    }

    public static void startFromPage(BaseFragmentActivity context, Song song, String fromPage) {
        startWithIndex(context, song, fromPage, 0);
    }

    /**
     * Every launch ends here: start passes an empty fromPage and index 0, startFromPage passes
     * index 0. The download check runs in the caller's context and reaches the new activity
     * through the static needDownload, not the intent.
     */
    public static void startWithIndex(BaseFragmentActivity context, Song song, String fromPage, int itemIndex) {
        DownSongMana downSongMana = context.getServiceProvider(DownSongMana.class);
        NetSong netSong = song.toNet();
        needDownload = downSongMana.need2Download(netSong);
        Intent intent = new Intent();
        intent.setClass(context, NewMenuDialogActivity.class);
        // initData reads the song back from this same key.
        intent.putExtra("lanuch_player", song.toBundle());
        intent.putExtra("key_from_page", fromPage);
        intent.putExtra("key_item_index", itemIndex);
        context.startActivity(intent);
    }

    private void addToPlaylist() {
        if (isFastClick()) return;
        songManager.recordSong(this, song);
        // Reported after the song is handed to SongManager and before the menu closes.
        reportRecordClick(song);
        finish();
    }

    /**
     * Resolution order is the intent's fromPage, then the previous activity's page name, then a
     * fixed fallback; with both empty the result is songsofsinger.
     */
    private String getFromPage() {
        if (!TextUtils.isEmpty(fromPage)) {
            return fromPage;
        }
        return TextUtils.isEmpty(pageName) ? "songsofsinger" : pageName;
    }

    private boolean isFastClick() {
        return NetworkUtils.isFastClick();
    }

    private void initData() {
        Bundle bundle = getIntent().getBundleExtra("lanuch_player");
        song = bundle == null ? null : Song.fromBundle(bundle);
        fromPage = getIntent().getStringExtra("key_from_page");
        itemIndex = getIntent().getIntExtra("key_item_index", 0);
        songManager = SongManager.getInstance();
    }

    private void initView() {
        blankLayout = findViewById(R.id.ll_blank);
        menuRecordLayout = findViewById(R.id.ll_menu_record);
        recordIcon = findViewById(R.id.iv_song_record_my);
        albumLayout = findViewById(R.id.ll_menu_album);
        addToMyIcon = findViewById(R.id.iv_add_to_my);
        collectionLayout = findViewById(R.id.ll_menu_collection);
        collectionIcon = findViewById(R.id.iv_collection);
        collectionText = findViewById(R.id.tv_collection);
        addPointLayout = findViewById(R.id.ll_menu_add_point);
        addPointIcon = findViewById(R.id.iv_add_point);
        songCopyLayout = findViewById(R.id.ll_menu_song_copy);
        songCopyIcon = findViewById(R.id.iv_song_copy);
        musicVideoLayout = findViewById(R.id.ll_menu_music_video);
        musicVideoIcon = findViewById(R.id.iv_music_video);
        refreshAddPoint(needDownload);
    }

    private void onAlbumClick() {
        if (isFastClick()) return;
        songManager.addToAlbum(this, song);
        finish();
    }

    private void refreshAddPoint(boolean checked) {
        setAddPointEnabled(checked);
    }

    private void setAddPointEnabled(boolean enabled) {
        addPointIcon.setEnabled(enabled);
        addPointLayout.setEnabled(enabled);
        // Disabled actions stay visible but are drawn at 30% opacity.
        addPointLayout.setAlpha(enabled ? 1f : 0.3f);
    }

    private void setup() {
        blankLayout.setOnClickListener(this);
        menuRecordLayout.setOnClickListener(this);
        recordIcon.setOnClickListener(this);
        albumLayout.setOnClickListener(this);
        addToMyIcon.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        collectionIcon.setOnClickListener(this);
        addPointLayout.setOnClickListener(this);
        addPointIcon.setOnClickListener(this);
        songCopyLayout.setOnClickListener(this);
        songCopyIcon.setOnClickListener(this);
        musicVideoLayout.setOnClickListener(this);
        musicVideoIcon.setOnClickListener(this);

        boolean songMenuRecord = copyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.songlistMenuRecord, song.getCopyRight());
        recordIcon.setEnabled(songMenuRecord);
        menuRecordLayout.setEnabled(songMenuRecord);
        menuRecordLayout.setAlpha(songMenuRecord ? 1f : 0.3f);

        boolean songMenuCache = copyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.songlistMenuCache, song.getCopyRight());
        // Caching also requires a non-AV song, so an AV song with an allowed cache status still
        // ends up disabled.
        setAddPointEnabled(songMenuCache && !song.isAvSong());

        boolean songMenuCoverlist = copyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.songlistMenuCoverlist, song.getCopyRight());
        songCopyIcon.setEnabled(songMenuCoverlist);
        songCopyLayout.setEnabled(songMenuCoverlist);
        songCopyLayout.setAlpha(songMenuCoverlist ? 1f : 0.3f);

        boolean songMenuVideolist = copyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.songlistMenuVideolist, song.getCopyRight());
        // Music video follows the same rule as caching: allowed status and not an AV song.
        musicVideoIcon.setEnabled(songMenuVideolist && !song.isAvSong());
        musicVideoLayout.setEnabled(songMenuVideolist && !song.isAvSong());
        musicVideoLayout.setAlpha(songMenuVideolist && !song.isAvSong() ? 1f : 0.3f);

        // favorited stays false until updateFavoriteState is called.
        presenter.loadSong(song);
    }

    private void toggleCollect() {
        if (isFastClick()) return;
        // Passes the current state so the presenter can invert it; the menu closes later in
        // onCollectToggled, not here.
        presenter.toggleFavorite(song, favorited);
    }

    private void onAddPointClick() {
        if (isFastClick()) return;
        NetSong songInner = song.toNet();
        // A failed add shows no toast and skips the presenter update, but the menu still closes.
        boolean success = songManager.addPoint(songInner);
        if (success) {
            presenter.updateUseSong(songInner);
            ToastUtil2.showToast(R.string.transcode_success);
        }
        finishDelayed(addPointLayout);
    }

    private void finishDelayed(View view) {
        // Finishes on a later pass of the view's message queue rather than immediately, so the
        // current handling completes first.
        view.post(this::finish);
    }

    private void openMusicVideo() {
        if (isFastClick()) return;
        // Type 2 for AV songs, 1 otherwise. The song id is read from the song's network form.
        int type = song.isAvSong() ? 2 : 1;
        SVideoMakeSameSongActivity.startWithSongId(this, song.toNet().getSongId(), type, "musicrank");
        finish();
    }

    @Override
    public void onCollectToggled(boolean favorited) {
        // The message depends on the argument: true shows the cancel-collect string, false the
        // collect string.
        ToastUtil2.show(VVApplication.getApplicationLike(),
                favorited ? R.string.globe_player_collect_song_cancel : R.string.globe_player_collect_song, 0);
        finishDelayed(collectionLayout);
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void setPresenter(MenuPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateFavoriteState(boolean favorited) {
        this.favorited = favorited;
        // Keeps text and icon in step with the field, so the state sent by toggleCollect matches
        // what the user sees.
        collectionText.setText(favorited ? R.string.i18n_Favorited : R.string.i18n_Favorite);
        collectionIcon.setImageResource(favorited ? R.drawable.ui_search_icon_favorite_pre : R.drawable.ui_search_icon_favorite_nor);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_blank) {
            finish();
        } else if (id == R.id.ll_menu_record || id == R.id.iv_song_record_my) {
            addToPlaylist();
        } else if (id == R.id.ll_menu_album || id == R.id.iv_add_to_my) {
            onAlbumClick();
        } else if (id == R.id.ll_menu_collection || id == R.id.iv_collection) {
            toggleCollect();
        } else if (id == R.id.ll_menu_add_point || id == R.id.iv_add_point) {
            onAddPointClick();
        } else if (id == R.id.ll_menu_song_copy || id == R.id.iv_song_copy) {
            onSongCopyClick();
        } else if (id == R.id.ll_menu_music_video || id == R.id.iv_music_video) {
            // The music-video action runs AccompanyChecker first; the fast-click check only
            // happens later, inside openMusicVideo.
            new AccompanyChecker().check(song, this::handleRecordResult);
        }
    }

    private void onSongCopyClick() {
        if (isFastClick()) return;
        songManager.openSongCopy(this, song);
        finish();
    }

    private void handleRecordResult(int result) {
        // Only result 0 opens the music video; any other value closes the menu and shows the
        // song-deleted toast.
        if (result == 0) {
            openMusicVideo();
        } else {
            finish();
            ToastUtil2.showToast(R.string.back_flow_song_deleted);
        }
    }

    private void reportRecordClick(Song song) {
        // Logs the record tap with the resolved source page, the song's KSC id and its position in
        // the list.
        EventTracker.newEvent().setPage(getFromPage()).setArea("rightpull").setElement("i_record").setObjectId(song.toNet().getKscSongID()).setObjectType("song").setModule("musicbox").setIndex(itemIndex).report();
    }
}
