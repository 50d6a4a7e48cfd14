/*
 * Shows a plain list of label names in a RecyclerView, one text row per label, with no click
 * handling or selection. setData replaces the content with the given items and refreshes
 * everything.
 */
package com.vv51.mvbox.svideo.pages.publish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.repository.entities.SmallVideoLabelInfo;
import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签列表adapter
 */
public class SmallVideoSelectLabelAdapter extends RecyclerView.Adapter<SmallVideoSelectLabelAdapter.SelectViewHolder> {
    /**
     * Owned by the adapter; setData clears and refills it, so later changes to the caller's list
     * do not show until setData runs again.
     */
    private List<SmallVideoLabelInfo> labels = new ArrayList<>();
    private Context context;

    public SmallVideoSelectLabelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SelectViewHolder holder, int position) {
        SmallVideoLabelInfo labelInfo = labels.get(position);
        holder.titleView.setText(labelInfo.getDirName());
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectViewHolder(View.inflate(context, R.layout.item_sv_select_label, null));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public void setData(List<SmallVideoLabelInfo> data) {
        labels.clear();
        labels.addAll(data);
        notifyDataSetChanged();
    }


    protected class SelectViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        public SelectViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_article_text);
        }
    }
}
