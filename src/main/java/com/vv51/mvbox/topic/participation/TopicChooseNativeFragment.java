package com.vv51.mvbox.topic.participation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;

/**
 * The topic participation's "choose from my works" page: the user's own recordings to post to the
 * topic. Where those come from is not in the tree, so the page keeps the topic and shows its empty
 * prompt (a bare page).
 */
public class TopicChooseNativeFragment extends BaseFragment {

    private long topicId;
    private String topicName;
    private boolean limitSong;
    private int fromType;

    public static TopicChooseNativeFragment newInstance() {
        return new TopicChooseNativeFragment();
    }

    public void setTopicInfo(long topicId, String topicName, boolean limitSong, int fromType) {
        this.topicId = topicId;
        this.topicName = topicName;
        this.limitSong = limitSong;
        this.fromType = fromType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_song_list, container, false);
        TextView empty = view.findViewById(R.id.tv_topic_song_list_empty);
        empty.setText(R.string.topic_choose_native_empty);
        return view;
    }
}
