/*
 * Binds each KaraokeRoom in the list to a recycled or newly inflated row, filling its cover image,
 * name and online count. A click on the row passes its position and room ID to the
 * onItemClickListener inherited from MyGridListAdapter, when one is set.
 */
package karaoke;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.MyGridListAdapter;
import com.vv51.mvbox.repository.entities.KaraokeRoom;

import java.util.List;

/** The room square's rooms, one row each: cover, name and online count; a click tells the room's position. */
public class KaraokeRoomAdapter extends MyGridListAdapter {
    private final Context context;
    /**
     * Held by reference, so getCount and getView read the list as it is at each call.
     */
    private final List<KaraokeRoom> rooms;

    public KaraokeRoomAdapter(Context context, List<KaraokeRoom> rooms) {
        this.context = context;
        this.rooms = rooms;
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
        // The position is the item ID, so an ID changes when rooms are added or removed before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view to reuse.
            convertView = View.inflate(context, R.layout.item_karaoke_room, null);
        }
        KaraokeRoom room = rooms.get(position);
        ImageLoader2.loadImage((ImageContentView) convertView.findViewById(R.id.iv_room_icon), room.getRoomIcon());
        ((TextView) convertView.findViewById(R.id.tv_room_name)).setText(room.getRoomName());
        ((TextView) convertView.findViewById(R.id.tv_online_num)).setText(String.valueOf(room.getOnlineNum()));
        // The listener is replaced on every bind, so a recycled row reports its current position
        // and room. With no listener set, clicks do nothing.
        convertView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, room.getRoomID());
            }
        });
        return convertView;
    }
}
