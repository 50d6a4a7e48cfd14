/*
 * Base adapter for rank lists. getView reuses or inflates the row layout and fills in the place,
 * while subclasses supply each item's name and description text.
 */
package com.vv51.mvbox.music.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

/** The rows of a rank list: each item's place, its name and a line under it. */
public abstract class RankRowAdapter<T> extends ArrayAdapter<T> {

    protected RankRowAdapter(Context context) {
        super(context, R.layout.item_music_rank);
    }

    protected abstract CharSequence nameOf(T item);

    protected abstract CharSequence descriptionOf(T item);

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Recycled rows are reused, so every call sets all three texts to keep an earlier item's
        // values from showing.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_music_rank, parent, false);
        // The place shown is position + 1, so the first row reads 1.
        T item = getItem(position);
        ((TextView) view.findViewById(R.id.tv_music_rank_no)).setText(String.valueOf(position + 1));
        ((TextView) view.findViewById(R.id.tv_music_rank_name)).setText(nameOf(item));
        ((TextView) view.findViewById(R.id.tv_music_rank_desc)).setText(descriptionOf(item));
        return view;
    }
}
