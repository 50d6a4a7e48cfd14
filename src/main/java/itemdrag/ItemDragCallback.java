package itemdrag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Lets the rows of a sort list be dragged up and down; each move goes to the list's adapter. */
public class ItemDragCallback extends ItemTouchHelper.Callback {

    /** A list whose rows can be moved. */
    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

    private final OnItemMoveListener adapter;
    /** Told when a drag ends (may be null). */
    private final Runnable onDragEnd;

    public ItemDragCallback(OnItemMoveListener adapter) {
        this(adapter, null);
    }

    public ItemDragCallback(OnItemMoveListener adapter, Runnable onDragEnd) {
        this.adapter = adapter;
        this.onDragEnd = onDragEnd;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (onDragEnd != null) {
            onDragEnd.run();
        }
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
