/*
 * Lists local songs in three paged tabs: songs, singers and albums. `onCreate` binds the views and
 * click listeners. `initData` then makes a main-looper `Handler` and a `NativeSongsLoader` that
 * posts to it. Message 0 shows loading; message 1 carries the song list, which is written through
 * `DBWriter` before the `ViewPager` and its fragments are built. Tab colours, the cursor and the
 * current page are kept in step by `updateTabSelection` and `PageChangeListener`. The header "add"
 * text and the empty view's button both open `ImportLocalMusicActivity`.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.FragmentListAdapter;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.localmusic.ImportLocalMusicActivity;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.selfview.CursorView;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import wv.AlbumFragment;
import wv.NativeSongsLoader;
import wv.SingerFragment;

/**
 * 本地歌曲列表
 */

@StatusBarStyle(isDark = true, paddingOffsetId = "ll_root_head_view_layout", type = StatusBarType.PIC)
public class NativeSongsActivity extends BaseFragmentActivity implements View.OnClickListener {
    private NativeSongsLoader nativeSongsLoader;
    private ArrayList<Fragment> fragments;
    ImageView backButton;
    Button singerTab, songsTab, albumTab;
    private CursorView cursorView;
    private FrameLayout fragmentContainer;
    private LinearLayout contentLayout;
    private ViewPager viewPager;
    private int baseIndex;
    private int pageStride;
    private Logger log = Logger.getLogger(getClass());
    private EmptyLayout emptyLayout;
    private Handler handler;
    TextView titleView;
    private TextView headRightText;
    View disabledView;
    public int selectedTab = 0; //0:歌曲， 1:歌手,  2:专辑

    /**
     * Runs on the main thread because the handler uses the main looper. Returning true marks every
     * message handled, including any `what` other than 0 or 1.
     */
    Handler.Callback messageCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showLoading(true, 2);
                    break;
                case 1:
                    showLoading(false, 2);
                    List<Song> nativeSongs = (List<Song>) msg.obj;
                    // `onNext` is the only callback with work, so the pager is built only after
                    // the write emits a value.
                    addNativeSongs(nativeSongs).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Integer x) {
                            setupViewPager();
                        }
                    });
                    break;
            }
            return true;
        }
    };




    /**
     * Turns all three tabs gray; `updateTabSelection` then colours the chosen one.
     */
    private void updateTabColors() {
        singerTab.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
        songsTab.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
        albumTab.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
    }

    private void openImportLocalMusic(View view) {
        ImportLocalMusicActivity.start(NativeSongsActivity.this);
    }

    /**
     * Used when no `DBWriter` is found: it emits 0 and completes, so the subscriber in
     * `messageCallback` still reaches `onNext` and builds the pager.
     */
    private static void emitZeroAndComplete(Subscriber<? super Integer> subscriber) {
        subscriber.onNext(0);
        subscriber.onCompleted();
    }

    /**
     * Returns the write observable from `DBWriter.addNativeSongsList`, or the one from
     * `emitZeroAndComplete` when `getServiceProvider` gives null.
     */
    private Observable<Integer> addNativeSongs(List<Song> nativeSongsList) {
        DBWriter dbWriter = getServiceProvider(DBWriter.class);
        if (dbWriter == null) {
            return Observable.<Integer>create(NativeSongsActivity::emitZeroAndComplete);
        }

        return dbWriter.addNativeSongsList(nativeSongsList);
    }

    private void initData() {
        // Both null checks mean a repeat call reuses the handler and loader and does not start a
        // second load.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), messageCallback);
        }

        if (nativeSongsLoader == null) {
            nativeSongsLoader = new NativeSongsLoader(this, handler);
            nativeSongsLoader.load();
        }
    }

    private void initView() {
        setBackButtonEnable(true);
        emptyLayout = findViewById(R.id.el_data_empty_view);
        emptyLayout.setBottomButtonClick(this::openImportLocalMusic);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        fragmentContainer = (FrameLayout) findViewById(R.id.fl_fragment_container);

        albumTab = findViewById(R.id.bt_album_native);
        singerTab = findViewById(R.id.bt_singer_native);
        songsTab = findViewById(R.id.bt_songs_native);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.nativeSong));
        headRightText = findViewById(R.id.tv_head_right);
        headRightText.setVisibility(View.VISIBLE);
        headRightText.setText(R.string.add);
        cursorView = findViewById(R.id.iv_cursor_native);
        // Three columns, one per tab, so the cursor can move to page positions 0 to 2.
        cursorView.setInitColoum(3);

    }

    private void setupViewPager() {

        /*
         * 创建歌手、专辑、音乐Fragment
         */
        viewPager = (ViewPager) findViewById(R.id.vPager);
        // A limit of 3 covers every page, so none of the three fragments is torn down while
        // swiping.
        viewPager.setOffscreenPageLimit(3);

        fragments = new ArrayList<Fragment>();
        SingerFragment singerFragment = new SingerFragment();
        SongsFragment songFragment = new SongsFragment();
        AlbumFragment albumFragment = new AlbumFragment();
        // The add order fixes the page indices: 0 songs, 1 singers, 2 albums. `updateTabSelection`
        // and `onClick` rely on these same indices.
        fragments.add(songFragment);
        fragments.add(singerFragment);
        fragments.add(albumFragment);

        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // Called directly because the page listener is attached only on the next line, so
        // `setCurrentItem(0)` does not trigger it.
        updateTabSelection(viewPager.getCurrentItem());
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    private void setup() {
        singerTab.setOnClickListener(this);
        songsTab.setOnClickListener(this);
        albumTab.setOnClickListener(this);
        backButton.setOnClickListener(this);
        headRightText.setOnClickListener(this);
    }

    /**
     * For example, tab 1 turns all tabs gray and then colours `singerTab` with `ffe65048`; any
     * index outside 0 to 2 leaves all three gray.
     */
    public void updateTabSelection(int tab) {
        updateTabColors();
        switch (tab) {
            case 0:
                songsTab.setTextColor(getResources().getColor(R.color.ffe65048));
                break;
            case 1:
                singerTab.setTextColor(getResources().getColor(R.color.ffe65048));
                break;
            case 2:
                albumTab.setTextColor(getResources().getColor(R.color.ffe65048));
                break;
            default:
                break;

        }

    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        int offset = pageStride * 2 + baseIndex;

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Fires on swipes and on the tab jumps made in `onClick`, so colours and cursor follow
         * either path.
         */
        public void onPageSelected(int position) {
            log.info("onPageSelected, position = %d", position);
            updateTabSelection(position);
            cursorView.setCurrentPosition(position);
        }
    }

    /**
     * True shows the empty view and hides the content; false does the reverse.
     */
    public void showEmptyState(boolean b) {
        if (b) {
            emptyLayout.setViewVisible();
            contentLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setViewGone();
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        // A click on whichever view is held in `disabledView` is ignored.
        if (disabledView == v) {
            return;
        }

        // `viewPager` stays null until the song list has arrived, so tab clicks before then change
        // nothing. Jumps skip the animation, and `onPageSelected` updates the tab colours.
        if (viewPager != null) {
            if (singerTab == v) {
                viewPager.setCurrentItem(1, false);
            }

            if (songsTab == v) {
                viewPager.setCurrentItem(0, false);
            }

            if (albumTab == v) {
                viewPager.setCurrentItem(2, false);
            }
        }

        if (backButton == v) {
            finish();
        }

        if (headRightText == v) {
            ImportLocalMusicActivity.start(NativeSongsActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes instead of restoring its state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // Layout comes first so `initView` can find views, and listeners are set on them next. The
        // load starts last because its messages touch those views.
        setContentView(R.layout.activity_native_songs_my);
        initView();
        setup();
        initData();
    }

    @Override
    public String pageName() {
        return "nativesongs";
    }
}
