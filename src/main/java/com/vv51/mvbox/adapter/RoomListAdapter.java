package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.repository.entities.Room;

import java.util.List;

/**
 * The rows of a room list, one per room of the list handed in (the caller refills that list and
 * calls notifyDataSetChanged). showOwner: whether the rows are the user's own rooms.
 */
public class RoomListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Room> rooms;
    private final boolean showOwner;

    public RoomListAdapter(Context context, List<Room> rooms, boolean showOwner) {
        this.context = context;
        this.rooms = rooms;
        this.showOwner = showOwner;
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setTag(rooms.get(position));
        return row;
    }
}
