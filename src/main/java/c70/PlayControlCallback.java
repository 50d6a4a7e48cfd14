/*
 * A RecyclerView adapter over its own list of summons. addAll appends to that list,
 * onCreateViewHolder builds each row in code, and onBindViewHolder fills the row's two text views
 * from the summon at that position.
 */
package c70;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.kroom.bean.CallFriendsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The call friends list's rows: a summon shows its room's name and who summons with what words. No
 * row layout is in the tree: the row is built here.
 */
public class PlayControlCallback extends RecyclerView.Adapter<PlayControlCallback.Holder> {

    private final Context context;
    private final List<CallFriendsInfo> items = new ArrayList<>();

    public PlayControlCallback(Context context) {
        this.context = context;
    }

    /** The summon at the position, or null outside the list. */
    public CallFriendsInfo getItem(int position) {
        // Positions such as -1 or items.size() give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void addAll(List<CallFriendsInfo> list) {
        // Appends without notifying the adapter, so new rows appear only once the caller notifies
        // it.
        items.addAll(list);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // Converts 12 dp to pixels, truncated: a density of 2.75 gives 33 px on each side.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 12);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Unlike getItem, this throws if the position is out of range.
        CallFriendsInfo info = items.get(position);
        holder.room.setText(info.getRoomName());
        String who = info.getOperateUserNickName();
        // A null or empty nickname shows the summon words alone; otherwise "Ann: come sing" is
        // shown.
        holder.summon.setText(TextUtils.isEmpty(who) ? info.getSummonInfo() : who + ": " + info.getSummonInfo());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView room;
        final TextView summon;

        Holder(LinearLayout row) {
            super(row);
            room = new TextView(row.getContext());
            summon = new TextView(row.getContext());
            // The room text view is added first, so it sits above the summon line.
            row.addView(room);
            row.addView(summon);
        }
    }
}
