/*
 * Binds each TopicFullSpecialListBean in the adapter's list to a row inflated from
 * item_good_topic, showing its name and, on tap, starting TopicHomepageActivity with its topic id.
 * getDatas hands out the live list, so rows change only when whoever edits that list notifies the
 * adapter, since nothing here calls a notify method.
 */
package topicdata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.TopicFullSpecialListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic rows (the topic's name) over its own list; a tap opens the topic's home page. (The style
 * type is kept; the rows' look per type is not in the tree.)
 */
public class TopicDataAdapter extends RecyclerView.Adapter<TopicDataAdapter.TopicViewHolder> {

    private final int type;
    private final List<TopicFullSpecialListBean> datas = new ArrayList<>();

    public TopicDataAdapter(int type) {
        this.type = type;
    }

    /**
     * Returns the backing list itself, not a copy, so edits made through it are what the adapter
     * shows after a notify.
     */
    public List<TopicFullSpecialListBean> getDatas() {
        return datas;
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        TopicFullSpecialListBean topic = datas.get(position);
        holder.name.setText(topic.getName());
        // The lambda captures the bean bound at this moment, and rebinding the row replaces the
        // listener, so a tap always opens the topic currently shown in that row.
        holder.itemView.setOnClickListener(v -> com.vv51.mvbox.topic.homepage.TopicHomepageActivity.start(v.getContext(), topic.getTopicId()));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_good_topic_name);
        }
    }
}
