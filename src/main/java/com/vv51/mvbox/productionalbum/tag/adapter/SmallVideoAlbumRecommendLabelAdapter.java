/*
 * Backs a RecyclerView list of label strings. setData replaces the displayed list, each bound row
 * shows one label, and a click reports the row's position to the registered listener. A second
 * list of selected labels is kept beside it: selectTags, addSelectedTag and removeSelectedTag
 * change it, and isSelectedTag queries it, while binding shows only the text. Every change calls
 * notifyDataSetChanged, so the whole list rebinds.
 */
package com.vv51.mvbox.productionalbum.tag.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SmallVideoAlbumLabelInfo;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoAlbumRecommendLabelAdapter extends RecyclerView.Adapter<SmallVideoAlbumRecommendLabelAdapter.LabelViewHolder> {
    private Context context;
    private LabelClickListener itemClickListener;
    /**
     * Labels in display order; positions reported to the listener and passed to getTag index into
     * this list.
     */
    private List<String> tags = new ArrayList<>();
    private List<String> selectedTags = new ArrayList<>();

    /**
     * Copies the given labels, so later changes to the caller's list are not reflected here; a
     * null list throws from addAll.
     */
    public void setData(List<String> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    /**
     * Keeps only requested labels that exist in the current list and appends them to the selection
     * without clearing it first, so a label listed twice or already selected is appended again.
     * Example: tags [a, b] with request [b, c] adds only b.
     */
    public void selectTags(List<String> selectedTags) {
        if (selectedTags == null) {
            return;
        }
        for (String s:selectedTags) {
            for(String tag:this.tags) {
                if (s.equals(tag)) {
                    this.selectedTags.add(tag);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void addSelectedTag(String tag) {
        this.selectedTags.add(tag);
        notifyDataSetChanged();
    }

    /**
     * Linear scan with TextUtils.equals, so a null argument matches a null entry instead of
     * throwing.
     */
    public boolean containsTag(String tag) {
        for (String s : tags) {
            if (TextUtils.equals(tag, s)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSelectedTag(String tag) {
        for(String s:selectedTags) {
            if (TextUtils.equals(tag, s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public String getTag(int pos) {
        return tags.get(pos);
    }

    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_svideo_album_category, null);
        return new LabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
        String tag = tags.get(position);
        holder.textView.setText(tag);
        // The listener receives the position captured when this row was bound.
        holder.container.setOnClickListener(v-> dispatchItemClick(position, v));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * Removes only the first selected entry equal to the label's tag. Breaking right after the
     * removal keeps the for-each loop from continuing over the changed list.
     */
    public void removeSelectedTag(SmallVideoAlbumLabelInfo labelInfo) {
        String tag = labelInfo.getTag();
        for(String s:selectedTags) {
            if (tag.equals(s)) {
                selectedTags.remove(s);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public SmallVideoAlbumRecommendLabelAdapter(Context context) {
        this.context = context;
    }

    private void dispatchItemClick(int pos, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(pos);
        }
    }

    public void setOnItemClickListener(LabelClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface LabelClickListener {
        void onItemClick(int pos);
    }

    protected class LabelViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private RelativeLayout container;
        public LabelViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_article_text);
            container = itemView.findViewById(R.id.rl_article_item);
        }
    }
}
