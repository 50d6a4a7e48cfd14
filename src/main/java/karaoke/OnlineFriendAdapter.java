/*
 * Binds each OnlineFriend to a recycled or newly inflated row, loading the avatar and setting the
 * name, the room name and the room's online count. A click on the row passes the friend's room ID
 * to the presenter's enterRoom.
 */
package karaoke;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.OnlineFriend;

import java.util.List;

/** Online friends, one row each: photo, name, the room they are in and its online count; a click enters that room. */
public class OnlineFriendAdapter extends BaseAdapter {
    private final Context context;
    private final OnlineFriendPresenter presenter;
    /**
     * Held by reference and read on every call, so the list at bind time decides what each row
     * shows.
     */
    private final List<OnlineFriend> friends;

    public OnlineFriendAdapter(Context context, OnlineFriendPresenter presenter, List<OnlineFriend> friends) {
        this.context = context;
        this.presenter = presenter;
        this.friends = friends;
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the layout parameters of the XML root are not applied.
            convertView = View.inflate(context, R.layout.item_online_friend, null);
        }
        // The click listener below captures this friend. Since a new listener is set on every
        // bind, a recycled row enters the room of the friend it now shows.
        final OnlineFriend friend = friends.get(position);
        ImageLoader2.loadAvatar((ImageContentView) convertView.findViewById(R.id.iv_friend_photo), friend.getPhoto());
        ((TextView) convertView.findViewById(R.id.tv_friend_name)).setText(friend.getNickName());
        ((TextView) convertView.findViewById(R.id.tv_room_name)).setText(friend.getRoomName());
        ((TextView) convertView.findViewById(R.id.tv_online_num)).setText(String.valueOf(friend.getRoomOnlineCount()));
        convertView.setOnClickListener(v -> presenter.enterRoom(friend.getRoomID()));
        return convertView;
    }
}
