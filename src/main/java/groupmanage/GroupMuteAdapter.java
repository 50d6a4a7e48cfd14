/*
 * Shows a group's muted members as plain text rows, and a tap asks the presenter to lift that
 * member's mute. setData replaces or extends the adapter's own copy of the list. When the view
 * later reports a member unmuted, updateMember drops that row. The position and user id travel
 * together from the tap to the presenter and back, and both must still match before a row is
 * removed.
 */
package groupmanage;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.groupchat.groupmanager.GroupMuteMemberBean;

import java.util.ArrayList;
import java.util.List;

/** The muted members, one name a row; tapping a member lifts its mute. */
public class GroupMuteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final GroupMutePresenter presenter;
    private final List<GroupMuteMemberBean> data = new ArrayList<>();

    public GroupMuteAdapter(GroupMutePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * With append false the old rows are cleared first, as for a fresh first page; with append
     * true the beans go after the existing rows. beans must not be null, because addAll would
     * throw.
     */
    public void setData(List<GroupMuteMemberBean> beans, boolean append) {
        if (!append) {
            data.clear();
        }
        data.addAll(beans);
        notifyDataSetChanged();
    }

    /** The member at position is no longer muted: it leaves the list. */
    public void updateMember(int position, long userId) {
        // Checking the user id as well as the range means a stale position (for example after an
        // earlier removal shifted the rows) removes nothing instead of removing the wrong member.
        if (position >= 0 && position < data.size() && data.get(position).getUserId() == userId) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupMuteMemberBean bean = data.get(position);
        ((TextView) holder.itemView).setText(bean.getNickname());
        holder.itemView.setOnClickListener(v -> {
            // The holder's current position is read at tap time, because rows above may have been
            // removed since binding. A result of -1 means the row is leaving, so the tap is
            // ignored; a member without a positive id is ignored too.
            int at = holder.getAdapterPosition();
            if (at >= 0 && bean.getUserId() > 0) {
                presenter.removeMute(at, bean.getUserId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
