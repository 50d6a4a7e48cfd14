/*
 * Shows the chorus list for one song, with a header for the song's singer and a record button. The
 * song arrives as a Bundle, with a duration, through launch, and the header views are filled from
 * it. A ChorusPresenter loads the list by the song's AVID and reports back through playerListener.
 * Pull-down calls loadChorusList again and pull-up calls loadMore; each callback closes whichever
 * refresh animation is running and gives the presenter's current list to the adapter. Tapping the
 * photo opens the singer's personal space, and the record button starts a chorus recording of the
 * song.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.media.PlaybackRequest;
import com.vv51.mvbox.module.ChorusItem;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.player.semiworksplayer.ChorusListContract;
import com.vv51.mvbox.player.semiworksplayer.ChorusPresenter;
import com.vv51.mvbox.selfview.AuthIconView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.TextViewUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.List;

import chorus.ChorusListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import statistics.EventTracker;

/**
 * 发现对唱详情页面
 */
@StatusBarStyle(type = StatusBarType.PIC, paddingOffsetId = "toolbar", needOffsetId = "ll_root_head_view_layout", isDark = true)
public class DiscoverChorusListActivity extends BaseFragmentActivity {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;//可下拉，可上拉
    private BaseSimpleDrawee photoView;
    private AuthIconView authIconView;
    private TextView nicknameView;
    private TextView chorusCountView;
    private TextView songTitleView;
    private TextView recordButton;

    private ChorusListAdapter chorusAdapter;
    private ChorusPresenter semiworksPlayer;

    /**传过来的歌曲**/
    private Song song;
    /**传过来的时间**/
    private long duration;

    /**
     * One listener serves both the photo and the record button, and dispatches on the clicked
     * view's id.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_semiworks_player_userphoto) {
                PersonalSpaceActivity.startDynamic(DiscoverChorusListActivity.this, song.toNet().getSingerId(), EventTracker.currentSource());
            } else if (id == R.id.iv_semiworks_player_record) {
                recordStat();
                startRecordFlow();
            }
        }

        private void recordStat() {
            EventTracker.create().setModule("chorus").setAction("recordready").setAvid(song.toNet().getAVID()).setRecordType(song.getStatIORecordType())
                    .setZpSourceType(song.getStatIOZpSourceType()).report();
        }

        private void startRecordFlow() {
            if (song.hasCopyright(SongCopyrightConfig.SceneKeys.workSing)) {
                // The file type and the cleared cover are set through song.toNet() before the song
                // goes into the request.
                song.toNet().setExFileType(2);
                song.toNet().setCoverUrl(""); //重置封面
                PlaybackRequest r = new PlaybackRequest();
                r.setContext(DiscoverChorusListActivity.this);
                r.setSong(song);
                r.setVideoMode(false);
                r.setRetake(false);
                r.setChorusMode(true);
                r.setRecordMode(3);
                r.setSectionIndex(-1);
                // This is the value read from the "key_duration" extra, or 0 when the intent
                // carried none.
                r.setDuration(duration);
                MediaPlayerUtil.startRecord(r);
            } else {
                ToastUtil2.show(R.string.song_not_support_function);
            }
        }
    };

    /**
     * Both callbacks work on the list the presenter holds rather than on a list passed in, so the
     * adapter always mirrors the presenter.
     */
    private final ChorusListContract.ChorusPlayerListener playerListener =new ChorusListContract.ChorusPlayerListener() {
        @Override
        public void onLoaded(int loadedCount) {
            // This must be checked before finishLoadMore, because finishing clears the loading
            // state that marks the zero as an empty next page.
            if (loadedCount == 0 && refreshLayout.isLoading()) { //没有更多数据
                ToastUtil2.show(R.string.no_more_data);
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            // Unlike onError, this also updates the chorus count header through showChorusList.
            showChorusList(semiworksPlayer.getChorusList());
        }

        @Override
        public void onError(int error) {
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            chorusAdapter.setData(semiworksPlayer.getChorusList());
        }
    };

    private void refreshChorusList(RefreshLayout refreshLayout) {
        // Makes the same request as initData, so a pull-down repeats the first load for this AVID.
        semiworksPlayer.loadChorusList(song.toNet().getAVID());
    }

    private void loadMoreChorus(RefreshLayout refreshLayout) {
        semiworksPlayer.loadMore();
    }

    @Override
    public String pageName() {
        return "semichoruslist";
    }

    /**
     * The keys "song" and "key_duration" must match the ones initData reads.
     */
    public static void launch(Context context, Song song, long duration) {
        Bundle args = song.toBundle();
        Intent intent = new Intent(context, DiscoverChorusListActivity.class);
        intent.putExtra("song", args);
        intent.putExtra("key_duration", duration);
        context.startActivity(intent);
    }

    private  void showChorusList(List<ChorusItem>chorusItemList) {
        chorusAdapter.setData(chorusItemList);
        // The count comes from the first item's getCoverNum. A null or empty list leaves the
        // header showing the song's own count, or the count from an earlier load.
        if(chorusItemList!=null && chorusItemList.size()>0){
            chorusCountView.setText(StringFormatUtil.format(getString(R.string.chorus_num),chorusItemList.get(0).getCoverNum()));
        }
    }

    private void bindEvents() {
        photoView.setOnClickListener(clickListener);
        recordButton.setOnClickListener(clickListener);
        // With auto load-more off, the next page is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setOnRefreshListener(layout -> refreshChorusList(layout));
        refreshLayout.setOnLoadMoreListener(layout -> loadMoreChorus(layout));
    }

    private void initData() {
        // This reads the Bundle written by launch and will not work for an activity started
        // without that extra.
        song = Song.fromBundle(getIntent().getBundleExtra("song"));
        duration = getIntent().getLongExtra("key_duration", 0);
        chorusAdapter = new ChorusListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(chorusAdapter);
        String avID = song.toNet().getAVID();
        // The listener is set before the first load so that its result reaches playerListener.
        semiworksPlayer = new ChorusPresenter(this);
        semiworksPlayer.setListener(playerListener);
        semiworksPlayer.loadChorusList(avID);
        FrescoImageLoader.loadImage(photoView, song.toNet().getPhotoBig(), PictureSizeFormatUtil.PictureResolution.TINY_IMG);
        authIconView.showAuthIcon(song.toNet().getAuthInfo().getGradeUrl());
        TextViewUtil.setText(songTitleView, song.getFileTitle());
        TextViewUtil.setText(nicknameView, song.toNet().getSinger());
        // This is the initial count from the song itself; showChorusList replaces it once a
        // non-empty list arrives.
        chorusCountView.setText(StringFormatUtil.format(getString(R.string.chorus_num), song.toNet().getCoverNum()));
    }

    private void initView() {
        setActivityTitle(getString(R.string.discover_song_chorus_title));
        setBackButtonEnable(true);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_semi_list_chorus);
        recyclerView = (RecyclerView) findViewById(R.id.lv_semi_list_chorus);
        photoView = (BaseSimpleDrawee) findViewById(R.id.iv_semiworks_player_userphoto);
        authIconView = (AuthIconView) findViewById(R.id.iv_semiworks_player_sign);
        nicknameView = (TextView) findViewById(R.id.tv_semiworks_player_nickname);
        chorusCountView = (TextView) findViewById(R.id.tv_semiworks_player_number);
        songTitleView = (TextView) findViewById(R.id.tv_discover_chorus_song_name);
        recordButton = (TextView) findViewById(R.id.iv_semiworks_player_record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes instead of rebuilding, so the song and duration are only
        // ever read from a fresh launch intent.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // initView must come first because initData and bindEvents use the views it looks up, and
        // bindEvents needs the song and presenter set by initData.
        setContentView(R.layout.discover_chorus_list_activity_layout);
        initView();
        initData();
        bindEvents();
    }
}
