/*
 * RecyclerView adapter over a list of recommended topics. onCreateViewHolder inflates a row, and
 * its holder finds the name view once. onBindViewHolder fills that view from the list entry at the
 * position and routes a tap to the listener with that topic's id.
 */
package com.vv51.mvbox.topic.goodtopiclist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.GoodTopicListRsp;

import java.util.List;

/** The recommended topics' rows (the topic's name); a tap opens the topic. */
public class PlayControlCallback extends RecyclerView.Adapter<PlayControlCallback.TopicViewHolder> {

    public interface ChorusDataListener {
        void onTopicClick(long topicID);
    }

    private final Context context;
    /**
     * Kept as passed. The row count and the bound topics are read from it on each call, so whoever
     * owns the list must notify the adapter after changing it.
     */
    private final List<GoodTopicListRsp.TopicList> topics;
    private final ChorusDataListener listener;

    public PlayControlCallback(Context context, List<GoodTopicListRsp.TopicList> topics, ChorusDataListener listener) {
        this.context = context;
        this.topics = topics;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        return new TopicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_good_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        GoodTopicListRsp.TopicList topic = topics.get(position);
        holder.name.setText(topic.getName());
        // The listener is set again on every bind, so a recycled row opens the topic it now shows.
        holder.itemView.setOnClickListener(v -> listener.onTopicClick(topic.getTopicId()));
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_good_topic_name);
        }
    }
}
