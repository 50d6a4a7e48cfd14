/*
 * Binds one tab's recent items to two-line rows. The type fixed at creation decides how each item
 * is cast and which getters fill the title and subtitle. The adapter holds the list it was given,
 * not a copy.
 */
package recentlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.RecentLiveInfo;
import com.vv51.mvbox.repository.entities.RecentRoomInfo;
import com.vv51.mvbox.repository.entities.RecentWorkInfo;

import java.util.List;

/**
 * The rows of one tab of the recent plays: type 0 works (name, singer), 1 lives (description,
 * anchor), 2 K rooms (room name, owner). The list is the page's own; it tells the change.
 */
public class ListAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> items;
    /**
     * 0 means works, 1 means lives and any other value means rooms. Every item must be of the
     * matching class, or the cast in getView fails.
     */
    private final int type;

    public ListAdapter(Context context, List<T> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every type uses the same row layout, so a recycled row fits any item and only needs its
        // texts reset.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_recent_play_row, parent, false);
        TextView title = view.findViewById(R.id.tv_recent_play_title);
        TextView subtitle = view.findViewById(R.id.tv_recent_play_subtitle);
        Object item = items.get(position);
        if (type == 0) {
            RecentWorkInfo work = (RecentWorkInfo) item;
            title.setText(work.getName());
            subtitle.setText(work.getNickName());
        } else if (type == 1) {
            RecentLiveInfo live = (RecentLiveInfo) item;
            title.setText(live.getDescription());
            subtitle.setText(live.getNickName());
        } else {
            RecentRoomInfo room = (RecentRoomInfo) item;
            title.setText(room.getRoomName());
            subtitle.setText(room.getNickName());
        }
        return view;
    }
}
