/*
 * Binds each fluorescence style to a row that shows its icon, and leaves the selected mark and the
 * tap handling to the base list adapter's bindSelection.
 */
package com.vv51.mvbox.animtext.component.ui.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.animtext.component.ui.base.ItemListAdapter;

/** The fluorescence styles: one icon each, at most one of them selected (-1: none). */
class FluorescenceAdapter extends ItemListAdapter<FluorescenceStyleData, FluorescenceAdapter.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the row itself.
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_animtext_fluorescence, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.iconView.setImageUri(getItem(position).getData().getIcon());
        // Called on every bind so that a recycled row gets this position's selected state and a
        // fresh tap handler.
        bindSelection(holder, position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageContentView iconView;

        Holder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_fluorescence_icon);
        }
    }
}
