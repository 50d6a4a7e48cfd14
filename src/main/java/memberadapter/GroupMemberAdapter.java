/*
 * Binds each row's tick to whether the screen's picked list holds that member. The adapter keeps
 * no pick state of its own: a tap flips membership in the list that getMembers returns, redraws
 * that row, then has the screen recompute its delete button and empty hint. A null picked list
 * leaves every row unticked and makes taps do nothing.
 */
package memberadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

import memberitem.MemberItem;
import memberlist.GroupMemberListView;

/**
 * A group's members to pick from, one a row with a tick: tapping a row adds the member to the
 * screen's picked members (or takes it out) and lets the screen update its action.
 */
public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.Holder> {

    private final Activity activity;
    private final GroupMemberListView view;
    private final List<MemberItem> items;

    public GroupMemberAdapter(Activity activity, GroupMemberListView view, List<MemberItem> items) {
        this.activity = activity;
        this.view = view;
        // A null list becomes an empty one, so getItemCount and get never meet null.
        this.items = items == null ? new ArrayList<>() : items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity)
                .inflate(R.layout.item_group_member_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MemberItem item = items.get(position);
        holder.name.setText(item.getNickName());
        holder.check.setChecked(isPicked(item));
        // The position is read when the tap happens, not when the row is bound, because rows may
        // shift after binding; an unbound holder gives -1, which toggle rejects.
        holder.itemView.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
    }

    private boolean isPicked(MemberItem item) {
        List<MemberItem> picked = view.getMembers();
        // contains goes by the member's equals, so a row is ticked when the picked list holds an
        // equal item.
        return picked != null && picked.contains(item);
    }

    private void toggle(int position) {
        List<MemberItem> picked = view.getMembers();
        if (picked == null || position < 0 || position >= items.size()) return;
        MemberItem item = items.get(position);
        // remove returns false when the member was not picked, and only then is it added, so a
        // picked member leaves the list and an unpicked one joins it.
        if (!picked.remove(item)) {
            picked.add(item);
        }
        // Rebinding the row makes its tick read the updated list.
        notifyItemChanged(position);
        view.updateDeleteButtonState();
        view.refreshEmptyState();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.group_member_select_cb);
            name = itemView.findViewById(R.id.group_member_name_tv);
        }
    }
}
