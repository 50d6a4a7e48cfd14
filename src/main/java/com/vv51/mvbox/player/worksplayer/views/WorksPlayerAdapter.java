package com.vv51.mvbox.player.worksplayer.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The works player's list under the player. What its rows hold is not in the tree (nothing
 * gives it items), so it is empty.
 */
public class WorksPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    public WorksPlayerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
