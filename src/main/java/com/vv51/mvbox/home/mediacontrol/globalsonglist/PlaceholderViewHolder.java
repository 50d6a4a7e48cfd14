/*
 * Makes a row holder around a bare View that is as wide as its parent and 0 pixels high, so the
 * row takes a place in the list but no space.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** An empty row of a song list (item type 20), holding a place. */
public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    /**
     * The constructor is private, so create is the only way to get one.
     */
    private PlaceholderViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static PlaceholderViewHolder create(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new PlaceholderViewHolder(view);
    }
}
