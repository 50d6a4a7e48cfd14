/*
 * Lists a join limit's choices as text rows, marks the selected row and reports each new choice to
 * the listener. The caller sets the starting selection with setSelectedPosition; after that, taps
 * update the selection, so the adapter holds the current choice. The item list is the caller's own
 * list, kept by reference and not copied.
 */
package groupsetting;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The choices of one join limit, one a row; the selected row is marked and reported. */
public class LimitItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(LimitItem item);
    }

    private final List<LimitItem> items;
    /**
     * This starts at 0, the first row, until it is set. setSelectedPosition does not redraw, so
     * call it before the list is shown or notify the adapter afterwards.
     */
    private int selectedPosition;
    private OnItemSelectedListener listener;

    public LimitItemAdapter(List<LimitItem> items) {
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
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
        LimitItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.getText());
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            // A tap on the row already selected does nothing and reports nothing, and a row no
            // longer in the adapter (-1) is ignored.
            if (at < 0 || at == selectedPosition) {
                return;
            }
            selectedPosition = at;
            // All rows are redrawn because both the old row and the new row must change their
            // mark.
            notifyDataSetChanged();
            // The listener is optional; without one the selection still changes.
            if (listener != null) {
                listener.onItemSelected(items.get(at));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
