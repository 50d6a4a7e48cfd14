/*
 * Shows the users who shared a work as plain text rows, each a bare TextView with the nickname and
 * the formatted share time.
 */
package com.vv51.mvbox.player.discoverplayer.commentlist.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.player.discoverplayer.commentlist.BaseCommentListPageView;
import com.vv51.mvbox.repository.entities.WorksShareListBean;

import java.util.List;

/** The users who shared the work: one row each, the name and when. */
public class ShareCommentAdapter extends RecyclerView.Adapter<ShareCommentAdapter.Holder> {

    private final Context context;
    /**
     * Held as given, not copied; it stays null until setData, which shows as no rows. setData does
     * not notify, so the caller must trigger a refresh for new data to show.
     */
    private List<WorksShareListBean> data;

    public ShareCommentAdapter(Context context, BaseCommentListPageView<WorksShareListBean> page) {
        this.context = context;
    }

    public void setData(List<WorksShareListBean> data) {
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
        WorksShareListBean item = data.get(position);
        // Name and time are joined by one space, e.g. "abc" followed by the formatted time.
        holder.text.setText(item.getNickName() + " " + item.getCreateTimeByFormat());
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
