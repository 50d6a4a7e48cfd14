/*
 * Keeps the panel's items in one list and draws each through the registered kind with the same
 * class, so a view type is an index into the registered kinds. A long press turns editing on,
 * which snapshots the order, and then starts a drag whose callback calls move. hasChanged compares
 * against that snapshot and cancelEdit restores it. A tap runs the entry's listener and closes the
 * panel, but only outside editing.
 */
package leftmenu;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.homeleftmenu.more.HomeLeftMenuMoreView;

import java.util.ArrayList;
import java.util.List;

import leftmenuitem.HomeLeftMenuItem;

/**
 * The left menu's "more" panel: its items, each drawn by the registered item of its kind. While
 * editing, a long press drags an item to another place; cancelling puts back the order the edit
 * started from.
 */
public class HomeLeftMenuAdapter extends RecyclerView.Adapter<HomeLeftMenuAdapter.Holder> {

    public interface AdapterEditListener {
        void onEditStart();

        void onEditEnd();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    private final RecyclerView recyclerView;
    private final ItemTouchHelper itemTouchHelper;
    private final List<HomeLeftMenuItem> kinds = new ArrayList<>();
    private final List<HomeLeftMenuItem> items = new ArrayList<>();
    /**
     * The copy of items taken when editing turns on; hasChanged and cancelEdit work against it.
     */
    private List<HomeLeftMenuItem> beforeEdit = new ArrayList<>();
    private AdapterEditListener editListener;
    private HomeLeftMenuMoreView.OnCloseListener closeListener;
    private boolean editing;

    public HomeLeftMenuAdapter(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        this.recyclerView = recyclerView;
        this.itemTouchHelper = itemTouchHelper;
    }

    public void registerItem(HomeLeftMenuItem kind) {
        kinds.add(kind);
    }

    public void setItems(List<HomeLeftMenuItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public List<HomeLeftMenuItem> getItems() {
        return items;
    }

    public void setEditListener(AdapterEditListener editListener) {
        this.editListener = editListener;
    }

    public void setOnCloseListener(HomeLeftMenuMoreView.OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        // The snapshot is taken only on the change from off to on, so a repeated setEditing(true)
        // during an edit keeps the original order.
        if (editing && !this.editing) {
            beforeEdit = new ArrayList<>(items);
        }
        this.editing = editing;
        // onEditEnd fires each time editing is set to false, even when it was already false;
        // onEditStart is fired from the long press, not here.
        if (!editing && editListener != null) {
            editListener.onEditEnd();
        }
        notifyDataSetChanged();
    }

    /** The order differs from the one the edit started from. */
    public boolean hasChanged() {
        // Outside editing this is false even when the order differs from the snapshot.
        return editing && !beforeEdit.equals(items);
    }

    /**
     * Editing stays as it is; for example, items A, B, C dragged to B, A, C come back as A, B, C.
     */
    public void cancelEdit() {
        items.clear();
        items.addAll(beforeEdit);
        notifyDataSetChanged();
    }

    /** Moves an item while dragging (the drag callback calls it). */
    public void move(int from, int to) {
        // Positions outside the list are ignored, such as -1 (RecyclerView.NO_POSITION) from a
        // holder that is no longer bound.
        if (!editing || from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return;
        }
        // Removing and then inserting shifts the items in between: moving from 0 to 2 in A, B, C
        // gives B, C, A, which matches notifyItemMoved(0, 2).
        items.add(to, items.remove(from));
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemViewType(int position) {
        // The match is on the exact class, so a subclass of a registered kind does not match; the
        // first registered kind of a class wins, and -1 means none matched.
        Class<?> kind = items.get(position).getClass();
        for (int i = 0; i < kinds.size(); i++) {
            if (kinds.get(i).getClass() == kind) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // For an unknown kind (-1), the first item's createView makes the cell.
        HomeLeftMenuItem kind = viewType >= 0 ? kinds.get(viewType) : items.get(0);
        return new Holder(kind.createView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HomeLeftMenuItem item = items.get(position);
        item.bindView(holder.itemView, editing);
        holder.itemView.setOnLongClickListener(v -> {
            // Editing is turned on before onEditStart fires, so the snapshot already exists when
            // the listener reacts.
            if (!editing) {
                setEditing(true);
                if (editListener != null) {
                    editListener.onEditStart();
                }
            }
            // The drag is started here by hand, because the drag callback turns off long-press
            // dragging.
            itemTouchHelper.startDrag(holder);
            return true;
        });
        holder.itemView.setOnClickListener(v -> {
            if (editing) {
                return;
            }
            // An item with no entry, or an entry with no listener, still closes the panel.
            View.OnClickListener listener = item.getEntry() == null ? null : item.getEntry().getOnClickListener();
            if (listener != null) {
                listener.onClick(v);
            }
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
