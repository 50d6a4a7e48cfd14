package com.vv51.mvbox.player.record.speech.recite;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.tools.ListScrollState;
import com.vv51.mvbox.repository.entities.http.BestVoiceRsp;

import java.util.ArrayList;
import java.util.List;

import imageload.ImageCallback;

/**
 * The best readings of a recited text, one reader's name a row (as the song's best voice list
 * shows its singers); it also keeps the list's scroll state for the image loads.
 */
class BestSpeechVoiceAdapter extends RecyclerView.Adapter<BestSpeechVoiceAdapter.ViewHolder> implements ImageCallback {

    private final Context context;
    private final List<BestVoiceRsp.WorksBean> works = new ArrayList<>();
    private ListScrollState listScrollState = new ListScrollState();

    BestSpeechVoiceAdapter(Context context) {
        this.context = context;
    }

    /** clearAll: the works replace those shown, else they are added after them. */
    void setWorks(List<BestVoiceRsp.WorksBean> newWorks, boolean clearAll) {
        if (clearAll) {
            works.clear();
        }
        if (newWorks != null) {
            works.addAll(newWorks);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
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
