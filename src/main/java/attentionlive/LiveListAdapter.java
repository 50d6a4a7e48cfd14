/*
 * Keeps its own list of followed lives and rooms. appendData and clearData change the list and
 * redraw the whole adapter, and each row is inflated from the layout and bound by
 * LiveRoomViewHolder.
 */
package attentionlive;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.UserFollowLiveAndRoomInfo;

import java.util.ArrayList;
import java.util.List;

import attentionliveitem.LiveRoomViewHolder;

/** The followed users' lives and rooms, one head with its title each. */
public class LiveListAdapter extends RecyclerView.Adapter<LiveRoomViewHolder> {

    private final BaseFragmentActivity activity;
    private final List<UserFollowLiveAndRoomInfo> items = new ArrayList<>();

    public LiveListAdapter(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * With clear true, the page replaces the list; with false, it is added at the end. A null list
     * with clear true leaves the list empty.
     */
    public void appendData(List<UserFollowLiveAndRoomInfo> list, boolean clear) {
        if (clear) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        // A full notify, so even an append redraws every row.
        notifyDataSetChanged();
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LiveRoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_attention_live_room, parent, false);
        return new LiveRoomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveRoomViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
