package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.FavourItem;
import com.vv51.mvbox.module.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit page's rows: each item (a song by its title, a song form by its name) with a check box.
 * A tap on a row checks or unchecks it and tells the selection listener the row, the checked count
 * and the new state. The items are the caller's list (the page removes deleted ones from it).
 */
public class SongAdapter<T> extends AlbumSongAdapter<T> {

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int position, int checkedCount, boolean isChecked);
    }

    private final List<T> selected = new ArrayList<>();
    private OnSelectionChangedListener listener;

    public SongAdapter(Context context, List<T> items, int tag) {
        super(context, items, tag, null);
    }

    public List<T> getItems() {
        return items;
    }

    /** The checked items, in list order. */
    public List<T> getSelectedItems() {
        List<T> result = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                if (selected.contains(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public void setAllSelected(boolean all) {
        selected.clear();
        if (all && items != null) {
            selected.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnSelectionListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_song_edit, parent, false);
        CheckBox check = view.findViewById(R.id.ck_song_edit);
        TextView name = view.findViewById(R.id.tv_song_edit_name);
        T item = getItem(position);
        name.setText(titleOf(item));
        check.setChecked(selected.contains(item));
        View.OnClickListener toggle = v -> toggle(position);
        view.setOnClickListener(toggle);
        check.setOnClickListener(toggle);
        return view;
    }

    private void toggle(int position) {
        T item = getItem(position);
        boolean checked = !selected.remove(item);
        if (checked) {
            selected.add(item);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(position, getSelectedItems().size(), checked);
        }
    }

    private static String titleOf(Object item) {
        if (item instanceof Song) {
            return ((Song) item).getFileTitle();
        }
        if (item instanceof FavourItem) {
            return ((FavourItem) item).getName();
        }
        return String.valueOf(item);
    }
}
