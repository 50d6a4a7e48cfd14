package com.vv51.mvbox.my.recentlymusic;

import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.DownloadSongAdapter;
import com.vv51.mvbox.adapter.SongListAdapter;
import com.vv51.mvbox.adapter.FragmentListAdapter;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBUpdateSongAuthInfo;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.db.module.DownloadSongOrderBy;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.musicbox.MusicBoxFragment;
import com.vv51.mvbox.my.nativemusic.SongEditActivity;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatConstants;
import com.vv51.mvbox.stat.StatIds;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.FileNameUtils;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import functions.ResultFunc;

import logging.Logger;

import rx.android.schedulers.AndroidSchedulers;

import songdelete.DeleteHelper;

@StatusBarStyle(paddingOffsetId = "ll_root_head_view_layout", isDark = true, type = StatusBarType.PIC)
public class VVLibraryActivity extends BaseFragmentActivity {
    Logger log = Logger.create(getClass());
    private Stat stat;
    private SongCopyrightConfig copyrightConfig;
    private ConfigEngine configEngine;
    /**
     * Page the cursor last moved to; onPageSelected reads it as the animation start before
     * overwriting it.
     */
    public int currentPage = 0;
    private ImageView cursorImage;
    /**
     * Pixel width of the slide_bar bitmap, set in initCursor.
     */
    private int cursorWidth;
    /**
     * Left margin that centres the cursor inside half the screen width, set in initCursor.
     */
    private int cursorOffset;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private TextView songCountText;
    private TextView emptyHintText;
    private String activityTitle;

    private Button recentlySingerButton, recentlySongsButton;
    Button allPlayButton, editButton;
    private ImageView libraryPlayIcon, localSongEditIcon, defaultSongImage;
    private View operateLayout, emptyView; // 编辑区的layout

    private MusicBoxFragment songsFragment, mvsFragment;
    private BaseAdapter songsAdapter, mvsAdapter;
    private View.OnClickListener onButtonClickListener;
    /**
     * Last list emitted by getDataFromDb. When it is null, the two page lists keep their previous
     * contents.
     */
    private List loadedData = new ArrayList<>();
    /**
     * For listType 1003 both lists hold DownloadInfo objects; for every other type they hold Song
     * objects, and all casts in this class follow that rule. loadData clears and refills them in
     * place, never replacing them, because the same objects go to the adapters and out through
     * getSongList and getMvList.
     */
    private List songList = new ArrayList<Song>(), mvList = new ArrayList<Song>();

    private String titlePrefix; // 添加标题前缀，空页面显示的时候用到(如：最近的歌曲为空)
    /**
     * Read from the intent in initView; -1 when the extra is missing.
     */
    private int listType;
    /**
     * Lets onResume choose the starting page only once per activity instance.
     */
    private boolean hasAutoSelected = false;

    /**
     * 强制刷新UI
     *
     * @see #loadData()
     */
    final rx.Observable<Void> refreshCurrentPage() {
        // Nothing runs until the caller subscribes. After loadData has refilled the lists on the
        // main thread, the empty state is computed for the page showing at that moment.
        return loadData().map(new ResultFunc<Void, Void>() {
            @Override
            public Void call(Void aVoid) {
                int currentItem = viewPager.getCurrentItem();
                updateEmptyState(currentItem);
                return null;
            }
        });
    }

    /**
     * 恢复Tab页默认状态
     */
    private void resetTabColors() {
        // Both tabs turn gray first, so updateTabSelection only has to colour the selected one.
        recentlySongsButton.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
        recentlySingerButton.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
    }

    private void refreshFragmentLists() {
        // Both pages are redrawn because loadData rebuilds both lists together.
        songsFragment.refresh();
        mvsFragment.refresh();
    }

    /**
     * 添加网络缓存的歌曲
     *
     * @param dataSource 数据源
     */
    private void addNetSongs(Iterator<?> dataSource) {
        // Each item is sorted by its net song type; items whose type is neither 4 nor 5 are
        // dropped by addToListByType.
        while (dataSource.hasNext()) {
            Song song = (Song) dataSource.next();
            addToListByType(song.toNet().getNetSongType(), song);
        }
    }

    /**
     * 添加下载的歌曲
     *
     * @param dataSource
     */
    private void addDownloadTasks(Iterator<?> dataSource) {
        while (dataSource.hasNext()) {
            // Download entries are sorted by their own type and kept as DownloadInfo, not
            // unwrapped to Song.
            DownloadInfo info = (DownloadInfo) dataSource.next();
            addToListByType(info.getType(), info);
        }
    }

    /**
     * 初始化页卡
     */
    private void initViewPager() {
        log.info("initViewPager");
        // The adapters must exist before the fragments receive them, and they depend on listType,
        // which initView sets.
        initAdapters();

        Bundle songsFragmentArgs = new Bundle();
        // The fragment tags 5 and 4 are the same type codes that addToListByType uses for the song
        // and MV lists.
        songsFragmentArgs.putInt("tag", 5);

        Bundle mvsFragmentArgs = new Bundle();
        mvsFragmentArgs.putInt("tag", 4);

        //歌曲
        songsFragment = new MusicBoxFragment();
        songsFragment.setArguments(songsFragmentArgs);
        songsFragment.setListAdapter(songsAdapter);

        //MV
        mvsFragment = new MusicBoxFragment();
        mvsFragment.setArguments(mvsFragmentArgs);
        mvsFragment.setListAdapter(mvsAdapter);

        viewPager = (ViewPager) findViewById(R.id.vPager);
        fragments = new ArrayList<>();
        fragments.add(songsFragment);
        fragments.add(mvsFragment);
        // Page 0 is the songs fragment and page 1 the MV fragment; every currentItem check in this
        // class relies on that order.
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // The listener computes its pageStep when it is constructed, so initCursor must have run
        // before this line.
        viewPager.setOnPageChangeListener(new CursorPageListener());
        // Colours the first tab directly rather than waiting for a page change.
        updateTabSelection(viewPager.getCurrentItem());
    }

    /**
     * 根据类型添加到不同的列表中
     *
     * @param type
     * @param data
     */
    private void addToListByType(int type, Object data) {
        // Example: type 4 goes to mvList, type 5 to songList, and any other value, say 3, is only
        // logged.
        switch (type) {
            case 4:
                mvList.add(data);
                break;
            case 5:
                songList.add(data);
                break;
            default:
                log.infoFormat("insertDataToList type is --> %d", type);
                break;
        }
    }

    /**
     * 将此songT添加到播放列表
     */
    final void addSongToPlaylist(Song song) {
        // A null song is ignored; otherwise it is wrapped in a one-item list for the global song
        // list.
        if (null != song) {
            List<Song> songList = new ArrayList<>();
            songList.add(song);
            GlobalSongListManager.getInstance().addSongs(songList);
        }
    }

    /**
     * 触发列表歌曲点击事件
     *
     * @param position：当前的位置
     */
    private void onSongItemClick(int position, int listTag) {
        Song info;
        // Download entries are DownloadInfo and are unwrapped first. Both branches play the same
        // way and differ only in which stat is counted.
        if (listType == 1003) {
            if (listTag == 0) {
                DownloadInfo data = (DownloadInfo) songList.get(position);
                info = data.getSong();
            } else {
                DownloadInfo data = (DownloadInfo) mvList.get(position);
                info = data.getSong();
            }

            if (info.toNet().getNetSongType() == 4) {
                MediaPlayerUtil.play(this, info);
                incStatPlay();
            } else {
                MediaPlayerUtil.play(this, info);
                incStatSongClick();
            }
        } else {
            //检查版权
            DBUpdateSongAuthInfo dbUpdateSongAuthInfo = getServiceProvider(DBUpdateSongAuthInfo.class);
            // listTag 0 reads the song page and listTag 1 reads the MV page.
            if (listTag == 0) {
                info = (Song) songList.get(position);
            } else if (listTag == 1) {
                info = (Song) mvList.get(position);
            } else {
                info = null;
            }
            if (info.toNet().getNetSongType() == 4) {
                getServiceProvider(ListFactory.class).setSongs(1, songList);
                MediaPlayerUtil.play(this, info);
            } else {
                if (copyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.songlistPlayer, info.getCopyRight())) {
                    // canPlayMineSong decides between playLocal, with songList set in ListFactory,
                    // and a plain play.
                    if (dbUpdateSongAuthInfo.canPlayMineSong()) {
                        getServiceProvider(ListFactory.class).setSongs(1, songList);
                        MediaPlayerUtil.playLocal(this, info);
                        incStatSongClick();
                    } else {
                        MediaPlayerUtil.play(this, info);
                        incStatSongClick();
                    }
                } else {
                    log.warn("onListClick not hasCopyRight");
                }
            }
        }

        switch (listType) {
            case 1001:
                stat.incStat(StatIds.getDomain(), StatIds.Items.songTab, StatIds.Items.recentlyPlay);
                break;
            case 1002:
                stat.incStat(StatIds.getDomain(), StatIds.Items.songTab, StatIds.Items.favourite);
                break;
            case 1003:
                stat.incStat(StatIds.getDomain(), StatIds.Items.songTab, StatIds.Items.downloaded);
                break;
            case 1004:
                stat.incStat(StatIds.getDomain(), StatIds.Items.songTab, StatIds.Items.userForm);
                break;
        }
    }

    /**
     * 获取当前选中的是哪些歌曲
     */
    private List<Song> getCurrentSongs() {
        //获取当前选中的是哪些歌曲
        List<Song> currentSongs = new ArrayList<Song>();
        // Downloads are read fresh from DownSongMana for the current page, because the in-memory
        // lists hold DownloadInfo rather than Song.
        if (listType == 1003) {
            DownSongMana downSongMana = getServiceProvider(DownSongMana.class);
            int currentItem = viewPager.getCurrentItem();
            if (currentItem == 0) {
                List<DownSongTask> datas = downSongMana.getAllTask(5, 0, DownloadSongOrderBy.getInstance());
                for (DownSongTask temp : datas) {
                    currentSongs.add(temp.getSong());
                }
            } else if (currentItem == 1) {
                List<DownSongTask> datas = downSongMana.getAllTask(4, -1, DownloadSongOrderBy.getInstance());
                for (DownSongTask temp : datas) {
                    currentSongs.add(temp.getSong());
                }
            }
        } else {
            // Other lists copy the current page's in-memory list. An exception is logged, and
            // whatever was collected so far is still returned.
            try {
                // 本地歌曲、MV列表管理界面需要弹出菜单
                int currentItem = viewPager.getCurrentItem();
                if (currentItem == 0) {
                    currentSongs.addAll(songList);
                } else if (currentItem == 1) {
                    currentSongs.addAll(mvList);
                }
            } catch (Exception e) {
                log.error(e, "getCategorySongs");
            }
        }
        // Always a new list, possibly empty, never null.
        return currentSongs;
    }

    /**
     * 播放
     */
    private void playSong(Song info) {
        // Plays the given song through MediaPlayerUtil whichever page is showing.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            MediaPlayerUtil.play(VVLibraryActivity.this, info);
        } else {
            MediaPlayerUtil.play(VVLibraryActivity.this, info);
        }
    }

    /**
     * 更新界面显示的状态,(是否显示空View)
     */
    private void updateEmptyState(int pagePosition) {
        // Example: page 0 with 3 songs hides the empty view, shows the operate bar and formats the
        // count with 3. With 0 songs it shows titlePrefix plus the song_null text. Positions other
        // than 0 and 1 change nothing.
        switch (pagePosition) {
            case 0:
                if (songList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    operateLayout.setVisibility(View.VISIBLE);
                    songCountText.setText(StringFormatUtil.format(getString(R.string.a_total_of_song), songList.size()));
                } else {
                    emptyHintText.setText(titlePrefix + getResources().getString(R.string.song_null));
                    emptyView.setVisibility(View.VISIBLE);
                    operateLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (mvList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    operateLayout.setVisibility(View.VISIBLE);
                    songCountText.setText(StringFormatUtil.format(getString(R.string.a_total_of_song), mvList.size()));
                } else {
                    emptyHintText.setText(titlePrefix + getResources().getString(R.string.mv_null));
                    emptyView.setVisibility(View.VISIBLE);
                    operateLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新Tab选中状态
     *
     * @param position 所选tab页
     */
    private void updateTabSelection(int position) {
        resetTabColors();
        // Page 0 highlights recentlySongsButton and page 1 highlights recentlySingerButton, the
        // same pairing the click listener uses in reverse.
        switch (position) {
            case 0:
                recentlySongsButton.setTextColor(getResources().getColor(R.color.ffe65048));
                break;
            case 1:
                recentlySingerButton.setTextColor(getResources().getColor(R.color.ffe65048));
                break;
            default:
                break;
        }
    }

    /**
     * 根据命令码获取不同的数据库数据
     *
     * @param listType
     */
    private rx.Observable<? extends List<? extends Object>> getDataFromDb(int listType) {
        log.info("getDataFromDB");
        DBReader dbReader = getServiceProvider(DBReader.class);
        // Reset first, so an unknown listType leaves an empty prefix for the empty-page hint.
        titlePrefix = "";
        switch (listType) {
            case 1001: {
                log.info("switch recently");
                titlePrefix = getString(R.string.recently_songs_null);
                return dbReader.getAllRecentlyPlay();
            }
            case 1002: {
                log.info("switch favourite");
                titlePrefix = getString(R.string.my_love_songs_null);
                return dbReader.getAllMyLoved();
            }
            case 1003: {
                log.info("switch downloaded");
                titlePrefix = getString(R.string.download_songs_null);
                // Download tasks are fetched when this method is called, not when the observable
                // is subscribed, and are then wrapped with FastRx.just.
                return FastRx.just(getServiceProvider(DownSongMana.class).getAllTask(DownloadSongOrderBy.getInstance()));
            }
            case 1004: {
                log.info("switch userForm");
                titlePrefix = getString(R.string.form_song_null);
                // A user form is looked up by turning the activity title into a form id.
                return dbReader.getAllByFormID(FileNameUtils.toFormId(activityTitle));
            }
        }
        // An unknown listType emits null, and loadData then leaves both lists as they were.
        return FastRx.just(null);
    }

    /**
     * 初始化UI
     */
    private void initView() {
        log.info("initView");
        recentlySingerButton = (Button) findViewById(R.id.bt_singer_recently);
        recentlySongsButton = (Button) findViewById(R.id.bt_songs_recently);
        allPlayButton = (Button) findViewById(R.id.iv_allplay);

        libraryPlayIcon = (ImageView) findViewById(R.id.iv_library_list_play);
        DrawableUtils.setDrawable(this, libraryPlayIcon, R.drawable.library_list_play_new);
        localSongEditIcon = (ImageView) findViewById(R.id.iv_local_song_edit_icon);
        DrawableUtils.setDrawable(this, localSongEditIcon, R.drawable.bt_mine_localsong_edit_new);
        editButton = (Button) findViewById(R.id.iv_edit);

        // activityTitle is captured before the downloads title replaces it, so a user form can
        // still derive its id from it.
        activityTitle = setActivityTitle();
        listType = getIntent().getIntExtra("tag", -1);
        if (listType == 1003)
            setActivityTitle(getString(R.string.downloaded));

        songCountText = (TextView) findViewById(R.id.iv_allplay);
        emptyHintText = (TextView) findViewById(R.id.txt_describe);
        // Placeholder hint; updateEmptyState replaces it after the first load.
        emptyHintText.setText(getResources().getString(R.string.native_song_null));
        emptyView = findViewById(R.id.wrap_item_default_song);
        defaultSongImage = (ImageView) findViewById(R.id.img_gequ_default);
        DrawableUtils.setDefaultDrawable(this, defaultSongImage, R.drawable.gequ_default);

        operateLayout = findViewById(R.id.ll_operate_select);
    }

    /**
     * 初始化适配器
     */
    private void initAdapters() {
        // The adapter kind follows the element type: SongListAdapter over Song lists,
        // DownloadSongAdapter over DownloadInfo lists.
        if (listType != 1003) {
            songsAdapter = new SongListAdapter(this, songList);
            mvsAdapter = new SongListAdapter(this, mvList);
            ((SongListAdapter) songsAdapter).setListType(listType);
            ((SongListAdapter) mvsAdapter).setListType(listType);
        } else {
            songsAdapter = new DownloadSongAdapter(0, songList, this);
            mvsAdapter = new DownloadSongAdapter(0, mvList, this);
        }
    }

    /**
     * 初始cursorLines
     */
    private void initCursor() {
        cursorImage = (ImageView) findViewById(R.id.iv_cursor);
        // The cursor width comes from the decoded slide_bar bitmap.
        cursorWidth = BitmapUtil.decodeResource(getResources(), R.drawable.slide_bar).getWidth();
        DrawableUtils.setDefaultDrawable(this, cursorImage, R.drawable.slide_bar);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Each tab gets half the screen. Example: a 1080 px screen gives 540, and a 60 px cursor
        // gives cursorOffset (540 - 60) / 2 = 240.
        int screenWidth = metrics.widthPixels / 2;
        cursorOffset = (screenWidth - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(matrix);
    }

    /**
     * Click codes passed in by callers: 1 or 2 when a page is selected, 3 for play all, 4 for
     * edit, 5 for a delete from the edit screen. An unknown listType counts nothing.
     */
    private void incStatForTab(int click) {
        switch (listType) {
            case 1001:
                stat.incStat(StatConstants.getCategory(), 14, click, null);
                break;
            case 1002:
                stat.incStat(StatConstants.getCategory(), 16, click, null);
                break;
            case 1003:
                stat.incStat(StatConstants.getCategory(), 15, click, null);
                break;
            case 1004:
                stat.incStat(StatConstants.getCategory(), 17, click, null);
                break;
        }
    }

    /**
     * Called only when a downloaded item of net type 4 is tapped.
     */
    private void incStatPlay() {
        switch (listType) {
            case 1001:
                stat.incStat(StatIds.getDomain(), 3, 3L, null);
                break;
            case 1002:
                stat.incStat(StatIds.getDomain(), 3, 2L, null);
                break;
            case 1003:
                stat.incStat(StatIds.getDomain(), 3, 4L, null);
                break;
            case 1004:
                stat.incStat(StatIds.getDomain(), 3, 5L, null);
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void setup() {
        log.info("setup");
        // One listener serves all four buttons and dispatches on the view id.
        onButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int vId = v.getId();

                if (vId == R.id.bt_singer_recently) {
                    // The singer button shows page 1 and the songs button page 0, both without a
                    // scroll animation.
                    viewPager.setCurrentItem(1, false);
                } else if (vId == R.id.bt_songs_recently) {
                    viewPager.setCurrentItem(0, false);
                } else if (vId == R.id.iv_allplay) {
                    // Play all plays only the first entry of the current page, or shows a toast
                    // when the page is empty; the stat is counted in both cases.
                    List<Song> currentSongs = getCurrentSongs();
                    if (currentSongs == null || currentSongs.size() < 1) {
                        ToastUtil2.show(VVLibraryActivity.this, getString(R.string.no_song_toPlay), Toast.LENGTH_SHORT);
                    } else {
                        Song info = currentSongs.get(0);
                        playSong(info);
                    }
                    incStatForTab(3);
                } else if (vId == R.id.iv_edit) {
                    // The double-click guard can skip opening the editor, but the stat is still
                    // counted.
                    if(!DensityUtil.isFastDoubleClick())
                        openEditActivity();
                    incStatForTab(4);
                }
            }
        };

        setBackButtonEnable(true);

        recentlySingerButton.setOnClickListener(onButtonClickListener);
        recentlySongsButton.setOnClickListener(onButtonClickListener);
        allPlayButton.setOnClickListener(onButtonClickListener);

        editButton.setOnClickListener(onButtonClickListener);
    }

    /**
     * Counts a tap on a song under the section that matches listType.
     */
    private void incStatSongClick() {
        switch (listType) {
            case 1001:
                stat.incStat(StatIds.getDomain(), StatIds.Items.songTab, StatIds.Items.recentlyPlay, null);
                break;
            case 1002:
                stat.incStat(StatIds.getDomain(), StatIds.Items.songTab, StatIds.Items.favourite, null);
                break;
            case 1003:
                stat.incStat(StatIds.getDomain(), StatIds.Items.songTab, StatIds.Items.downloaded, null);
                break;
            case 1004:
                stat.incStat(StatIds.getDomain(), StatIds.Items.songTab, StatIds.Items.userForm, null);
                break;
        }
    }

    /**
     * 初始化数据
     */
    private rx.Observable<Void> loadData() {
        log.info("initData");
        // observeOn moves the list changes and fragment refreshes onto the main thread.
        return getDataFromDb(listType).observeOn(AndroidSchedulers.mainThread()).map(new ResultFunc<List<? extends Object>, Void>() {
            @Override
            public Void call(List<? extends Object> objects) {
                loadedData = objects;
                // On null, both lists and the fragments are left untouched.
                if (loadedData != null) {
                    songList.clear();
                    mvList.clear();
                    // Downloads go through addDownloadTasks because their entries are
                    // DownloadInfo.
                    if (listType == 1003) {
                        addDownloadTasks(loadedData.iterator());
                    } else {
                        addNetSongs(loadedData.iterator());
                    }
                    refreshFragmentLists();
                }
                return null;
            }
        });
    }

    /**
     * 删除歌曲
     *
     * @param songList
     */
    protected rx.Observable<Boolean> deleteSongs(List<Song> songList, boolean removeFromLocal) {
        // Picks the delete for listType. Without a DBWriter, or for an unknown type, the result is
        // false.
        log.info("deleteSongs song size --> " + songList.size());

        DBWriter dbWriter = getServiceProvider(DBWriter.class);

        rx.Observable<Boolean> deleteObservable = null;

        if (null != dbWriter) {
            switch (listType) {
                case 1001: {
                    log.info("switch recently");
                    deleteObservable = dbWriter.deleteListForRecentlyPlay(songList);
                    break;
                }
                case 1002: {
                    log.info("switch favourite");
                    deleteObservable = dbWriter.deleteListForFavourite(songList);
                    break;
                }
                case 1003: {
                    log.info("switch downloaded");
                    DownSongMana downSongMana = getServiceProvider(DownSongMana.class);
                    if (null != downSongMana) {
                        List<String> downloadKeyList = new ArrayList<>();
                        // Only net songs have a download key; other songs are skipped.
                        for (Song downloadInfo : songList) {
                            if (downloadInfo.isNet())
                                downloadKeyList.add(downloadInfo.toNet().getDownloadKey());
                        }
                        downSongMana.remove(downloadKeyList);
                    }

                    // Emits true as soon as remove is called, without waiting for any outcome.
                    return FastRx.just(true);
                }
                case 1004: {
                    log.info("switch userForm");
                    deleteObservable = dbWriter.deleteListForUserForm(songList);
                    break;
                }
                default:
                    deleteObservable = FastRx.just(false);
                    break;
            }
        }

        // Falls back to false whenever no delete was chosen.
        return null == deleteObservable ? FastRx.just(false) : deleteObservable;
    }

    /**
     * Returns the live MV list itself.
     */
    public List<?> getMvList() {
        return mvList;
    }

    /**
     * 设置mv长按事件
     */
    public void setMvsLongClick() {
        log.info("setMvsLongClick");
        // Does nothing until the fragment and its list view exist.
        if (null == mvsFragment) return;

        ListView lv = mvsFragment.getListView();
        if (null == lv) return;

        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                log.info("onItemLongClick");

                // The dialog opens and the page reloads at once. A confirmed delete triggers
                // another reload through DeleteSongSubscriber.
                onSongLongClick(i, true);
                refreshCurrentPage().subscribe();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

        // Tap-to-play is wired only for non-download lists.
        if (listType != 1003) {
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    onSongItemClick(i, 1);
                }
            });
        }
    }

    /**
     * Returns the live song list itself.
     */
    public List<?> getSongList() {
        return songList;
    }

    /**
     * 设置歌曲长按事件
     */
    public void setSongsLongClick() {
        log.info("setSongsLongClick");

        // Does nothing until the fragment and its list view exist.
        if (null == songsFragment) return;

        ListView lv = songsFragment.getListView();
        if (null == lv) return;
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                log.info("onItemLongClick");

                onSongLongClick(i, false);
                refreshCurrentPage().subscribe();
                return true;
            }
        });

        if (listType != 1003) {
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    onSongItemClick(i, 0);
                }
            });
        }
    }

    /**
     * 长按歌曲列表中的歌曲时弹出删除提示框
     *
     * @param position：点击的位置
     * @param isMV：是否是MV列表项
     */
    protected void onSongLongClick(int position, boolean isMV) {
        if (isMV) {
            // Download entries are unwrapped to their Song before the dialog shows.
            Song item = listType == 1003 ? ((DownloadInfo) mvList.get(position)).getSong()
                    : (Song) mvList.get(position);
            showDeleteDialog(item);
        } else {
            Song item = listType == 1003 ? ((DownloadInfo) songList.get(position)).getSong()
                    : (Song) songList.get(position);
            showDeleteDialog(item);
        }
    }

    /**
     * 启动管理的界面
     */
    protected void openEditActivity() {
        // The current page's songs are gathered when the editor opens.
        SongEditActivity.start(this, getCurrentSongs(), listType, new SongEditActivity.DeleteCallback() {
            @Override
            public rx.Observable<Boolean> deleteLocally(List<?> list, boolean hasMV) {
                // Counts stat 5, then deletes through deleteSongs with removeFromLocal set to
                // true.
                incStatForTab(5);
                return deleteSongs((List<Song>) list, true);
            }

            @Override
            public void removeSongs(List<Song> songs) {
                DeleteHelper.removeSongs(this, songs);
            }

            @Override
            public rx.Observable<Rsp> deleteOnServer(List<?> songs, boolean deleteFile) {
                return DeleteHelper.deleteOnServer(this, songs, deleteFile);
            }
        });
    }

    /**
     * 显示删除的提示框
     */
    protected void showDeleteDialog(final Song info) {
        // The builder is passed into DeleteSongCallback so that either button can dismiss the
        // dialog.
        final DialogActivity.DialogBuilder dialogActivity = DialogActivity.create(DialogActivity.DialogType.DEFAULT, this);
        dialogActivity.addCancel(getString(R.string.cancel)).addConfirm(getString(R.string.confirm))
                .setDefaultCallback(new DeleteSongCallback(this, info, dialogActivity)).setTitle(getString(R.string.delete_operation))
                .setDescribe(getString(R.string.prefix_confirm_delete) + info.getFileTitle()).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance finishes at once instead of rebuilding its state.
        if (null != savedInstanceState) {
            finish();
            return;
        } else {
            setContentView(R.layout.activity_recently_my);
        }

        stat = getServiceProvider(Stat.class);
        configEngine = getServiceProvider(ConfigEngine.class);
        copyrightConfig = (SongCopyrightConfig) configEngine.getConfig(3);
        // Order matters: initView sets listType and the buttons, setup attaches listeners to those
        // buttons, initCursor sizes the cursor, and initViewPager then builds adapters and the
        // page listener from those values.
        initView();
        setup();
        initCursor();
        initViewPager();
        hasAutoSelected = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the list; the starting page is chosen only the first time.
        refreshCurrentPage().subscribe(new FastSubscriber<Void>() {
            @Override
            public void call(Void aVoid) {

                if (!hasAutoSelected) {
                    hasAutoSelected = true;
                    // Example: 0 songs and 2 MVs opens the MV page; 3 songs and 2 MVs stays on the
                    // song page; 0 MVs changes nothing.
                    if (mvList.size() > 0) {
                        if (songList.size() == 0)
                            viewPager.setCurrentItem(1);
                        else
                            viewPager.setCurrentItem(0);
                    }
                }
            }
        });
    }

    /**
     * 页卡滑动监听器
     */
    private class CursorPageListener implements ViewPager.OnPageChangeListener {
        /**
         * Distance between the cursor positions of neighbouring tabs. Example: with cursorOffset
         * 240 and cursorWidth 60, pageStep is 540, which is half of a 1080 px screen.
         */
        int pageStep = cursorOffset * 2 + cursorWidth;

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updateTabSelection(position);

            // Example: moving from page 0 to page 1 with pageStep 540 slides the cursor from x 0
            // to x 540.
            Animation animation = new TranslateAnimation(currentPage * pageStep, position * pageStep, 0, 0);
            // Updated only after the animation's start point has been read.
            currentPage = position;
            // setFillAfter keeps the cursor at its destination once the animation ends.
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursorImage.startAnimation(animation);

            // Recomputes the empty view for the new page and counts tab stat 1 for the song page
            // or 2 for the MV page.
            updateEmptyState(position);
            if (position == 0) {
                incStatForTab(1);
            } else {
                incStatForTab(2);
            }
        }
    }

    @Override
    public String pageName() {
        // Fixed page name for this screen.
        return "mysonglist";
    }
}
