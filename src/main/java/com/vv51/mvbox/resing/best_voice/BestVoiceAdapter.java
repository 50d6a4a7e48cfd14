/*
 * Shows best voice works in a RecyclerView of plain TextViews, each showing a work's nickname.
 * Rows change only through updateWorks, which either replaces or appends and then redraws the
 * whole list. The scroll state is held to answer the ImageCallback interface, and a caller may
 * swap in its own instance.
 */
package com.vv51.mvbox.resing.best_voice;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.tools.ListScrollState;
import com.vv51.mvbox.repository.entities.http.BestVoiceRsp;
import com.vv51.mvbox.vvlive.bean.BestVoiceInfo;

import java.util.ArrayList;
import java.util.List;

import imageload.ImageCallback;

/**
 * The best voice works of a song, one singer's name a row; it also keeps the list's scroll state
 * for the image loads.
 */
class BestVoiceAdapter extends RecyclerView.Adapter<BestVoiceAdapter.ViewHolder> implements ImageCallback {

    private final Context context;
    private final BestVoiceInfo bestVoiceInfo;
    /**
     * Owned by the adapter; updateWorks copies the caller's entries in, so later changes to the
     * caller's list do not show here.
     */
    private final List<BestVoiceRsp.WorksBean> works = new ArrayList<>();
    private ListScrollState listScrollState = new ListScrollState();

    BestVoiceAdapter(Context context, BestVoiceInfo bestVoiceInfo) {
        this.context = context;
        this.bestVoiceInfo = bestVoiceInfo;
    }

    /** clear: the works replace those shown, else they are added after them. */
    void updateWorks(List<BestVoiceRsp.WorksBean> newWorks, boolean clear) {
        if (clear) {
            works.clear();
        }
        // A null page adds nothing, so clear with null empties the list, and a null page without
        // clear leaves rows as they are; either way the list is still redrawn.
        if (newWorks != null) {
            works.addAll(newWorks);
        }
        // A whole-list refresh, so rows get no per-item animation.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Converts 12 dp to pixels: on a density-2.0 screen 12 * 2.0 = 24 px, truncated to an int.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is always below works.size(), since getItemCount reports that size.
        holder.nameView.setText(works.get(position).getNickName());
    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    @Override
    public ListScrollState getListScrollState() {
        return listScrollState;
    }

    @Override
    public void setListScrollState(ListScrollState listScrollState) {
        this.listScrollState = listScrollState;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        ViewHolder(TextView view) {
            super(view);
            nameView = view;
        }
    }
}
