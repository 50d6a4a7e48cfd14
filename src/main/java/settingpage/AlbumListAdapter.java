/*
 * Backs the settings list with its own copy of the rows: setItems replaces the copy and redraws
 * everything, updateItem redraws one row, and each bound row reports taps to the listener with the
 * row and its current position. What a row shows depends only on its runtime type: log-in/out rows
 * are centered, storage rows show their used space, and page rows show a dot while open.
 */
package settingpage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

import settingitem.AnonymousRelationshipTable;
import settingitem.ContactTable;
import settingitem.LoginItem;
import settingitem.PlayControlCallback;

/** The rows of the settings page: a title, the storage row's used space, a dot on rows with news. */
public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.ItemHolder> {

    private final List<PlayControlCallback> items = new ArrayList<>();
    private AvIdProvider onItemClickListener;

    public void setOnItemClickListener(AvIdProvider listener) {
        onItemClickListener = listener;
    }

    /**
     * Copies the rows, so later changes to the caller's list do not reach the adapter until
     * setItems is called again.
     */
    public void setItems(List<PlayControlCallback> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /** The page row of the given type; null when the list has none. */
    public ContactTable getItemByType(int type) {
        for (PlayControlCallback item : items) {
            if (item instanceof ContactTable && ((ContactTable) item).getType() == type) {
                return (ContactTable) item;
            }
        }
        return null;
    }

    /**
     * Only redraws, and only when the row is already in the list, since indexOf finds it by
     * equals; a row not in the list is ignored.
     */
    public void updateItem(ContactTable item) {
        int position = items.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_up, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        PlayControlCallback item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.title.setGravity(item instanceof LoginItem ? android.view.Gravity.CENTER : android.view.Gravity.CENTER_VERTICAL);
        // Non-storage rows set an empty value and non-page rows hide the dot, because a recycled
        // holder keeps whatever its last row showed.
        holder.value.setText(item instanceof AnonymousRelationshipTable ? ((AnonymousRelationshipTable) item).getUsedSpace() : "");
        holder.dot.setVisibility(item instanceof ContactTable && ((ContactTable) item).isOpen() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind, since rows can move
            // without a rebind; NO_POSITION, given while a row is being removed, skips the tap.
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, items.get(at), at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;
        final View dot;

        ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_setting_up_title);
            value = itemView.findViewById(R.id.tv_setting_up_value);
            dot = itemView.findViewById(R.id.v_setting_up_dot);
        }
    }
}
