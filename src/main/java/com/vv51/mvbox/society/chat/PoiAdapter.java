/*
 * Places are held in one list, filled by addPoi and addAll. selectedPosition is an index into that
 * list, with -1 meaning none, and keyword marks matching text when a row is bound. addPoi, addAll,
 * clear and setSelectedPosition send no notify, so the caller has to refresh the view after them.
 * A tap moves the selection, redraws the old and new rows, then hands the place to the listener.
 */
package com.vv51.mvbox.society.chat;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.repository.entities.http.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The map page's places: each row its name (the search keyword in red) and its address with the
 * distance; one row at a time is chosen (a tap chooses it and tells the listener). The rows are
 * built in code: no row layout is in the tree.
 */
public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.PoiHolder> {

    /** Hears the place the user taps. */
    public interface OnPoiSelectedListener {
        void onPoiSelected(PoiInfo poi);
    }

    private static final int KEYWORD_COLOR = Color.parseColor("#FF4E46");
    private static final int SELECTED_COLOR = Color.parseColor("#FF4E46");
    private static final int NAME_COLOR = Color.parseColor("#222222");

    private final List<PoiInfo> poiList = new ArrayList<>();
    /**
     * setSelectedPosition does no range check, so getSelectedPoi guards the index instead.
     */
    private int selectedPosition = -1;
    private String keyword;
    private OnPoiSelectedListener listener;

    public void setOnPoiSelectedListener(OnPoiSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** The chosen place, or null when none is chosen or the list does not reach it. */
    public PoiInfo getSelectedPoi() {
        return selectedPosition >= 0 && selectedPosition < poiList.size() ? poiList.get(selectedPosition) : null;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void addPoi(PoiInfo poi) {
        poiList.add(poi);
    }

    public void addAll(List<PoiInfo> pois) {
        // A null list adds nothing.
        if (pois != null) {
            poiList.addAll(pois);
        }
    }

    public PoiInfo getPoi(int position) {
        return poiList.get(position);
    }

    /**
     * selectedPosition is not reset here, so getSelectedPoi returns null until the list again
     * reaches that index.
     */
    public void clear() {
        poiList.clear();
    }

    @Override
    public int getItemCount() {
        return poiList.size();
    }

    @NonNull
    @Override
    public PoiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12dp converted to pixels, for example density 2.0 gives 24 px on each side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(parent.getContext());
        TextView address = new TextView(parent.getContext());
        row.addView(name);
        row.addView(address);
        return new PoiHolder(row, name, address);
    }

    @Override
    public void onBindViewHolder(@NonNull PoiHolder holder, int position) {
        PoiInfo poi = poiList.get(position);
        holder.name.setText(highlight(poi.getName()));
        // Both the name colour and the row's selected state come from position ==
        // selectedPosition, so only a rebind shows a changed selection.
        holder.name.setTextColor(position == selectedPosition ? SELECTED_COLOR : NAME_COLOR);
        String location = poi.getLocation();
        // An empty or null location hides the address line. Otherwise it reads as distance, then "
        // | ", then the location.
        if (TextUtils.isEmpty(location)) {
            holder.address.setVisibility(View.GONE);
        } else {
            holder.address.setVisibility(View.VISIBLE);
            holder.address.setText(poi.getDistanceStr() + " | " + location);
        }
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped, not when it was bound, because rows can
            // shift after inserts. NO_POSITION means the row has no place in the adapter at that
            // moment.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            int old = selectedPosition;
            selectedPosition = pos;
            // With no earlier choice (-1) only the new row is redrawn. Tapping the chosen row
            // again redraws that same row twice.
            if (old >= 0) {
                notifyItemChanged(old);
            }
            notifyItemChanged(pos);
            if (listener != null) {
                listener.onPoiSelected(poiList.get(pos));
            }
        });
    }

    private CharSequence highlight(String name) {
        // A null name shows as empty text.
        if (name == null) {
            return "";
        }
        if (TextUtils.isEmpty(keyword)) {
            return name;
        }
        SpannableString text = new SpannableString(name);
        // indexOf is case-sensitive. The next search starts after each match, so matches never
        // overlap: name "aaa" with keyword "aa" colours only the first two characters.
        int from = name.indexOf(keyword);
        while (from >= 0) {
            text.setSpan(new ForegroundColorSpan(KEYWORD_COLOR), from, from + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = name.indexOf(keyword, from + keyword.length());
        }
        return text;
    }

    static class PoiHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        PoiHolder(View itemView, TextView name, TextView address) {
            super(itemView);
            this.name = name;
            this.address = address;
        }
    }
}
