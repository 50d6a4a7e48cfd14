/*
 * Shows a work's comments as plain text rows, each a bare TextView reading "name: text", taken
 * from the list given to setData.
 */
package com.vv51.mvbox.player.discoverplayer.commentlist.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.player.discoverplayer.commentlist.BaseCommentListPageView;
import com.vv51.mvbox.repository.entities.WorksCommentBean;

import java.util.List;

/** The work's comments: one row per comment, the writer's name and the text. */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.Holder> {

    private final Context context;
    /**
     * Held as given, not copied; it stays null until setData, which shows as no rows. setData does
     * not notify, so the caller must trigger a refresh for new data to show.
     */
    private List<WorksCommentBean> data;

    public CommentListAdapter(Context context, BaseCommentListPageView<WorksCommentBean> page) {
        this.context = context;
    }

    public void setData(List<WorksCommentBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is a new TextView built from the constructor's context, not the parent's, and
        // no layout params are set here.
        return new Holder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WorksCommentBean item = data.get(position);
        // For example, nickname "abc" and content "hi" show as "abc: hi".
        holder.text.setText(item.getNickName() + ": " + item.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
