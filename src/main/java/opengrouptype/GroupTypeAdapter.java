/*
 * The screen sets up the adapter through its setters, and the activity must be set before any tap.
 * groupType marks the current category, and setData replaces every row at once. Each row is a
 * centred TextView built in code and bound to one category. A tap on a row goes to onTypePicked,
 * which reads fromType and groupId to choose where the pick goes.
 */
package opengrouptype;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.opengroupchat.groupdataedit.OpenGroupDataEditActivity;
import com.vv51.mvbox.repository.entities.http.OpenGroupTypeRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * The open group categories, two to a row (view type 1). Picking one hands it on by how the screen
 * was opened: from the group's info editor (from type 2) it goes back as the result; for an
 * existing group (group id set) or a new one it opens the group data editor for that category.
 */
public class GroupTypeAdapter extends RecyclerView.Adapter<GroupTypeAdapter.TypeHolder> {

    private final List<OpenGroupTypeRsp.OpenGroupTypeList> data = new ArrayList<>();
    private Activity activity;
    private RecyclerView recyclerView;
    private GroupTypeItemAnimator itemAnimator;
    private int fromType;
    private long groupId;
    private int groupType;

    public void setData(List<OpenGroupTypeRsp.OpenGroupTypeList> lists) {
        // Clearing first makes each call a replacement, not an append. The copy means later
        // changes to the caller's list are not seen until setData runs again.
        data.clear();
        data.addAll(lists);
        notifyDataSetChanged();
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setItemAnimator(GroupTypeItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is a category, so all rows share one view type and one holder.
        return 1;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        OpenGroupTypeRsp.OpenGroupTypeList type = data.get(position);
        holder.nameView.setText(type.getCategoryName());
        // Only a row whose category id equals groupType shows as selected. While groupType is
        // still 0, no row is selected unless some category has id 0.
        holder.nameView.setSelected(type.getCategoryId() == groupType);
        // The listener captures this row's category, so when a holder is reused, the rebind
        // replaces it with the new position's category.
        holder.nameView.setOnClickListener(v -> onTypePicked(type));
    }

    private void onTypePicked(OpenGroupTypeRsp.OpenGroupTypeList type) {
        // With fromType 2 the pick goes back to the caller as the result, holding its name and id,
        // and the screen closes. The extra keys must match what the caller reads.
        if (fromType == 2) {
            Intent intent = new Intent();
            intent.putExtra("group_type_name_key", type.getCategoryName());
            intent.putExtra("group_type_key", type.getCategoryId());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (groupId != 0) {
            OpenGroupDataEditActivity.startForGroup(activity, type.getCategoryId(), groupId, fromType);
        } else {
            OpenGroupDataEditActivity.start(activity, type.getCategoryId(), fromType);
        }
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        TypeHolder(TextView view) {
            super(view);
            nameView = view;
        }
    }
}
