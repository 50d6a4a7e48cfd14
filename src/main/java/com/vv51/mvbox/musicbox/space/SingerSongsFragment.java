/*
 * Shows one singer's songs in pages of PAGE_SIZE from getMusicList. The SongListPager decides
 * whether another page may be requested, requestPage builds the request from artistInfo and the
 * page counter, and onPage appends the result through showSongs and reports its count, so a page
 * of fewer than 20 stops further loads. Loading starts when the view is created and again whenever
 * the list is scrolled to its last row. setArtistInfo must be called before the view is created,
 * or nothing loads.
 */
package com.vv51.mvbox.musicbox.space;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.musicbox.space.view.title.SingerSpaceTitleView;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.ArtistInfoBean;
import com.vv51.mvbox.repository.entities.http.MusicListRsp;

import java.util.List;

import rx.Observable;

/**
 * A singer's page in the music box: the singer's songs (getOriginalSongs, pages of 20, the next
 * page while a full one comes back) under the singer's title bar; a song plays when tapped.
 */
public class SingerSongsFragment extends Fragment {

    private static final int PAGE_SIZE = 20;

    private ArtistInfoBean artistInfo;
    private OnFinishListener onFinishListener;
    private SingerSpaceTitleView titleView;
    private SongRowAdapter adapter;
    /**
     * 1-based number of the next page to ask for; showSongs advances it after each reply.
     */
    private int page = 1;
    private final SongListPager<MusicListRsp> pager = new SongListPager<MusicListRsp>(PAGE_SIZE) {
        @Override
        protected Observable<MusicListRsp> requestPage(HttpApi api) {
            // A user id of 0 or less is sent as an empty string.
            String userId = artistInfo.getUserId() > 0 ? String.valueOf(artistInfo.getUserId()) : "";
            // getMusicListUrl's order: singerId, userId, curPage, viewNumber, sort
            return api.getMusicList(String.valueOf(artistInfo.getArtistId()), userId, page, PAGE_SIZE, 0, SingerSpaceFormType.SINGER_SPACE);
        }

        @Override
        protected int onPage(MusicListRsp rsp) {
            showSongs(rsp.getSongs());
            // The count decides paging: with PAGE_SIZE 20, a reply of 20 songs allows the next
            // page, while 13 songs, or none, ends it.
            return rsp.getSongs() == null ? 0 : rsp.getSongs().size();
        }
    };

    public interface OnFinishListener {
        void onFinish();
    }

    public static SingerSongsFragment newInstance() {
        return new SingerSongsFragment();
    }

    public void setArtistInfo(ArtistInfoBean artistInfo) {
        this.artistInfo = artistInfo;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_singer_songs, container, false);
        titleView = view.findViewById(R.id.singer_space_title);
        titleView.getBack().setOnClickListener(v -> {
            if (onFinishListener != null) {
                onFinishListener.onFinish();
            }
        });
        ListView listView = view.findViewById(R.id.lv_singer_songs);
        listView.setEmptyView(view.findViewById(R.id.tv_singer_songs_empty));
        // Kept when the view is rebuilt, so songs already loaded reappear without asking again.
        if (adapter == null) {
            adapter = new SongRowAdapter(requireContext());
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, itemView, position, id) ->
                MediaPlayerUtil.play(requireContext(), adapter.getItem(position)));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int visible, int total) {
                // Fires on every scroll callback while the last row is visible; the pager ignores
                // these calls while a page is loading or after a short last page.
                if (total > 0 && first + visible >= total) {
                    loadSongs();
                }
            }
        });
        loadSongs();
        return view;
    }

    private void loadSongs() {
        if (artistInfo != null) {
            pager.loadMore();
        }
    }

    private void showSongs(List<JSONObject> songs) {
        // Advanced before the checks, so a null song list or a detached fragment still moves on to
        // the next page number.
        page++;
        if (songs == null || !isAdded()) {
            return;
        }
        adapter.addSongs(songs);
        // The title bar shows the singer of the first row, once that row names one.
        if (adapter.getCount() > 0 && !TextUtils.isEmpty(adapter.getItem(0).getSinger())) {
            titleView.getTitle().setText(adapter.getItem(0).getSinger());
        }
    }
}
