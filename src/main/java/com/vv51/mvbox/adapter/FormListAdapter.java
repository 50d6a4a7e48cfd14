package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.FavourItem;

import java.util.List;

/**
 * The song form page's rows: each form's name and how many songs it holds, over the page's own
 * list, which the page refills and then notifies. Taps are the page's (its ListView listeners).
 */
public class FormListAdapter extends AlbumSongAdapter<FavourItem> {

    private final boolean showCount;

    public FormListAdapter(Context context, List<FavourItem> forms, boolean showCount) {
        super(context, forms, 1004, null);
        this.showCount = showCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_singer_song, parent, false);
        TextView name = view.findViewById(R.id.tv_song_name);
        TextView count = view.findViewById(R.id.tv_song_singer);
        FavourItem form = getItem(position);
        name.setText(form.getName());
        count.setVisibility(showCount ? View.VISIBLE : View.GONE);
        count.setText(context.getString(R.string.song_form_count, form.getCount()));
        return view;
    }
}
