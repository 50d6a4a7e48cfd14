/*
 * Lists the mute durations as checkable text rows, one for each bean, and keeps the picked row as
 * an index. Row 0 starts as the picked row, so the first duration is ticked before any tap.
 * getSelectedBean turns that index back into a bean.
 */
package mutetime;

import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.groupchat.groupmanager.GroupMuteTimeBean;

import java.util.List;

/** The mute durations, one a row by their text; a tap picks one (the first is picked at first). */
public class MuteTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<GroupMuteTimeBean> muteTimes;
    /**
     * Starts at 0, so the first row is picked until a tap changes it.
     */
    private int selected;

    public MuteTimeAdapter(List<GroupMuteTimeBean> muteTimes) {
        this.muteTimes = muteTimes;
    }

    public GroupMuteTimeBean getSelectedBean() {
        // Null for a missing list, or when the index is past its end: with an empty list, 0 >= 0
        // gives null.
        return muteTimes == null || selected >= muteTimes.size() ? null : muteTimes.get(selected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckedTextView row = new CheckedTextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row built
        // in code.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(muteTimes.get(position).getMuteTimeText());
        row.setChecked(position == selected);
        row.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the row was bound, because a
            // reused holder can sit at another position by then.
            selected = holder.getAdapterPosition();
            // Every row is bound again, so the old tick is cleared and the new one is drawn.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return muteTimes == null ? 0 : muteTimes.size();
    }
}
