/*
 * Fragment showing a topic's songs in a ListView. onCreateView builds the list, its empty prompt
 * and a SongRowAdapter, then loadSongs fetches one page and adds the songs to that adapter on the
 * main thread. setTopicInfo has to be called before the view is created, because the request reads
 * topicId at that point. Each view creation makes a new adapter and fetches again.
 */
package com.vv51.mvbox.topic.participation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.musicbox.space.SongRowAdapter;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.TopicAccompanyRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The topic participation's "sing a song" page: the topic's songs (getTopicAccompanyData, whose URL
 * takes the topic, the page and the page size: the first page of 50), each by name and singer; a
 * tapped song opens its recording.
 */
public class TopicSingSongFragment extends BaseFragment {

    private static final int PAGE_SIZE = 50;

    /**
     * Read by loadSongs when the view is created; it is 0 until setTopicInfo is called.
     */
    private long topicId;
    private String topicName;
    private boolean limitSong;
    private TopicChooseNativeFragment chooseNativeFragment;
    /**
     * Created in onCreateView; loadSongs and the item click both use it.
     */
    private SongRowAdapter adapter;

    public static TopicSingSongFragment newInstance() {
        return new TopicSingSongFragment();
    }

    public void setTopicInfo(long topicId, String topicName, boolean limitSong) {
        this.topicId = topicId;
        this.topicName = topicName;
        this.limitSong = limitSong;
    }

    /** The choose-native page of a topic whose songs are limited to its own (kept, nothing asks it yet). */
    public void setChooseNativeFragment(TopicChooseNativeFragment chooseNativeFragment) {
        this.chooseNativeFragment = chooseNativeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_song_list, container, false);
        ListView listView = view.findViewById(R.id.lv_topic_song_list);
        TextView empty = view.findViewById(R.id.tv_topic_song_list_empty);
        empty.setText(R.string.topic_sing_song_empty);
        // The empty prompt stays up until the adapter holds songs, including while the request is
        // still running.
        listView.setEmptyView(empty);
        adapter = new SongRowAdapter(requireContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, itemView, position, id) ->
                MediaPlayerUtil.startRecord(requireContext(), adapter.getItem(position)));
        loadSongs();
        return view;
    }

    private void loadSongs() {
        // Only page 1 is ever asked for, so a topic's songs past the first 50 are not shown.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).getTopicAccompanyData(topicId, 1, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<TopicAccompanyRsp>() {
                    @Override
                    public void call(TopicAccompanyRsp rsp) {
                        // isAdded skips the result when the fragment was detached before the
                        // answer came; a null song list adds nothing.
                        if (rsp.getSongs() != null && isAdded()) {
                            adapter.addSongs(rsp.getSongs());
                        }
                    }
                });
    }
}
