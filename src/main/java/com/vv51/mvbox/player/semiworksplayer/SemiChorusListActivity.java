/*
 * Shows every chorus recorded over one half-finished song passed in the launching intent, along
 * with the song owner's header and a button to record another. launch packs the Song into a bundle
 * extra, and initData unpacks it. ChorusPresenter fetches pages keyed by the song's AVID and
 * reports back through dataListener, after which the adapter is handed the presenter's whole list.
 * Pull-to-refresh reloads from the song's AVID and pull-up asks the presenter for the next page.
 * onCreate must run initView before initData and bindListeners, since both use the views found
 * there, and the refresh listeners use the presenter created in initData.
 */
package com.vv51.mvbox.player.semiworksplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.ChorusListAdapter;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.SongLoader;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.ChorusItem;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.selfview.AuthIconView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.selfview.widthlimitedview.DynamicDrawableSpanWidthLimitedTextView;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import logging.Logger;

import statistics.EventTracker;

public class SemiChorusListActivity extends BaseFragmentActivity {
    private Logger logger = Logger.getLogger(getClass());

    private SmartRefreshLayout refreshLayout;
    private ListView chorusListView;
    private ChorusListAdapter adapter;
    private BaseSimpleDrawee userPhoto;
    private AuthIconView authIconView;
    private TextView nicknameText;
    private TextView chorusNumberText;
    private DynamicDrawableSpanWidthLimitedTextView songNameText;
    private ImageView recordButton;

    private ChorusPresenter presenter;

    private Song song;

    /**
     * Both clickable views share this listener and are told apart by view id; the avatar opens the
     * song owner's personal space, passing the numeric user id converted to a string.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_semiworks_player_userphoto) {
                PersonalSpaceActivity.startDynamic(SemiChorusListActivity.this, song.getUserId() + "", EventTracker.currentSource());

            } else if (id == R.id.iv_semiworks_player_record) {
                startRecording();
            }
        }
    };

    /**
     * A refresh restarts loading from the song's AVID, the same key initData uses for the first
     * load.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            presenter.loadChorusList(song.toNet().getAVID());
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            presenter.loadMore();
        }
    };

    /**
     * Receives the presenter's load results. In both outcomes, whichever of the refresh or
     * load-more spinners is running is stopped before the list is redrawn from
     * presenter.getChorusList(), so neither spinner stays open once a reply arrives.
     */
    private final ChorusListContract.ChorusPlayerListener dataListener = new ChorusListContract.ChorusPlayerListener() {
        @Override
        public void onLoaded(int dataAmount) {
            // An empty page while loading more means the list has reached its end, so the user is
            // told there is nothing more; an empty result from a refresh shows no toast.
            if (dataAmount == 0 && refreshLayout.isLoading()) {
                ToastUtil.showToast(SemiChorusListActivity.this, getString(R.string.no_more_data), 0);
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            List<ChorusItem> chorusItems = presenter.getChorusList();
            adapter.setData(chorusItems);
            // The header count is taken from the first loaded item's cover number and replaces the
            // value initData read from the song; with an empty or null list the earlier count
            // stays.
            if (chorusItems != null && chorusItems.size() > 0) {
                chorusNumberText.setText(StringFormatUtil.format(getString(R.string.chorus_num), chorusItems.get(0).getCoverNum()));
            }
        }

        @Override
        public void onError(int reason) {
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            // On failure the adapter is still handed the presenter's current list, so items
            // already loaded stay on screen.
            adapter.setData(presenter.getChorusList());
        }
    };

    /**
     * Loads the song's full record asynchronously before recording. A result without a song is
     * reported as a data error, and a song lacking the cover-list sing right is reported as
     * unsupported.
     */
    private void startRecording() {
        // The record right is checked on the loaded copy, but the intent's song is what gets
        // recorded.
        new SongLoader().load(song, new SongLoader.LoadCallback() {
            @Override
            public void onSongLoaded(GlobalSongItem globalItem) {
                if (globalItem != null && globalItem.getSong() != null) {
                    if (globalItem.getSong().hasCopyright(SongCopyrightConfig.SceneKeys.coverlistSing)) {
                        MediaPlayerUtil.startRecord(SemiChorusListActivity.this, song);
                    } else {
                        ToastUtil.showToast(ResourceUtil.getString(R.string.song_not_support_function));
                    }
                } else {
                    ToastUtil.showToast(ResourceUtil.getString(R.string.http_data_error));
                }
            }
        });
    }

    private void initData() {
        // The bundle comes from launch under the key "song"; every later step and both click and
        // refresh handlers read this field, so it is restored first.
        song = Song.fromBundle(getIntent().getBundleExtra("song"));

        // The adapter is attached before the first load so onLoaded always has a list view to
        // fill.
        adapter = new ChorusListAdapter(this, ChorusListAdapter.MODE_DEFAULT, false);
        chorusListView.setAdapter(adapter);

        String avid = song.toNet().getAVID();
        presenter = new ChorusPresenter(this);
        presenter.setListener(dataListener);
        presenter.loadChorusList(avid);

        // The header is filled from the intent's song straight away, so it shows before any chorus
        // data arrives; chorusNumberText is later overwritten by onLoaded.
        FrescoImageLoader.loadImage(userPhoto, song.toNet().getPhotoBig(), PictureSizeFormatUtil.PictureResolution.TINY_IMG);
        authIconView.showAuthIcon(song.toNet().getAuthInfo().getGradeUrl());
        nicknameText.setText(song.toNet().getSinger());
        songNameText.setText(song.getFileTitle());
        chorusNumberText.setText(StringFormatUtil.format(getString(R.string.chorus_num), song.toNet().getCoverNum()));
    }

    private void initView() {
        setActivityTitle(getString(R.string.current_song_chorus_all));
        setBackButtonEnable(true);
        refreshLayout = findViewById(R.id.srl_semi_list_chorus);
        chorusListView = findViewById(R.id.lv_semi_list_chorus);
        userPhoto = findViewById(R.id.iv_semiworks_player_userphoto);
        authIconView = findViewById(R.id.iv_semiworks_player_sign);
        nicknameText = findViewById(R.id.tv_semiworks_player_nickname);
        chorusNumberText = findViewById(R.id.tv_semiworks_player_number);
        songNameText = findViewById(R.id.ddst_song_name);
        recordButton = findViewById(R.id.iv_semiworks_player_record);
    }

    public static void launch(Context context, Song song) {
        Bundle bundle = song.toBundle();
        Intent intent = new Intent(context, SemiChorusListActivity.class);
        intent.putExtra("song", bundle);
        context.startActivity(intent);
    }

    /**
     * Auto load-more is switched off, so a further page is requested only by an explicit pull-up,
     * and the content does not scroll on by itself when a page lands.
     */
    private void bindListeners() {
        userPhoto.setOnClickListener(clickListener);
        recordButton.setOnClickListener(clickListener);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of rebuilt, so the screen is only ever set up from
        // a fresh launch intent carrying the song bundle.
        if (savedInstanceState != null) {
            finish();
        } else {
            setContentView(R.layout.semi_chorus_list_activity_layout);
            initView();
            initData();
            bindListeners();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public String pageName() {
        // Constant page name this screen reports to the base activity.
        return "semichoruslist";
    }
}
