/*
 * Keeps its own copy of the topics, filled by setTopics, and builds each row as a padded TextView
 * showing "#" and the topic's name. A tap goes to onTopicClick, which chooses between returning
 * the topic to the full list screen and opening the topic's page. It decides by whether the
 * context is that screen and whether param is valid.
 */
package topiclist;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.repository.entities.TopicBean;
import com.vv51.mvbox.topic.choosetopic.TopicFullListActivity;
import com.vv51.mvbox.topic.choosetopic.TopicParamBean;
import com.vv51.mvbox.topic.homepage.TopicHomepageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic rows (the topic's name) of the topic list screen's pages and search: a tap chooses the
 * topic for the work in select mode (the screen closes with "topicId" and "topicName"), else opens
 * the topic's page.
 */
public class TopicRows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<TopicBean> topics = new ArrayList<>();
    private final TopicParamBean param;

    public TopicRows(TopicParamBean param) {
        this.param = param;
    }

    /**
     * Copies the given list instead of keeping it, so later changes to the caller's list do not
     * show, and null clears the rows.
     */
    public void setTopics(List<TopicBean> list) {
        topics.clear();
        if (list != null) {
            topics.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 14dp to pixels for the device's density; for example, a density of 3.0 gives 42
        // pixels on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicBean topic = topics.get(position);
        ((TextView) holder.itemView).setText("#" + topic.getName());
        // The position is read at tap time with getAdapterPosition, so it reflects any moves since
        // binding, while the topic is the one that was bound.
        holder.itemView.setOnClickListener(v -> onTopicClick(v.getContext(), holder.getAdapterPosition(), topic));
    }

    private void onTopicClick(Context context, int position, TopicBean topic) {
        TopicFullListActivity screen = context instanceof TopicFullListActivity ? (TopicFullListActivity) context : null;
        // Select mode needs a non-null param, param.isValid() and a TopicFullListActivity host; if
        // any of these is missing, the tap opens the topic's page instead.
        if (param != null && param.isValid() && screen != null) {
            Bundle result = new Bundle();
            result.putLong("topicId", topic.getTopicId());
            result.putString("topicName", topic.getName());
            screen.finishWithResult(position, result);
            return;
        }
        // When the host is the full list screen, it reports the click before the page opens; other
        // hosts only open the page.
        if (screen != null) {
            screen.reportClick(position, topic.getTopicId());
        }
        TopicHomepageActivity.start(context, topic.getTopicId());
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }
}
