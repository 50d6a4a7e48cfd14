package articletouch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags the cells of a channel grid: a cell moves in any direction while its adapter lets it
 * (an adapter that is a {@link MovableAdapter}); no swipe.
 */
public class ArticleItemTouchCallback extends ItemTouchHelper.Callback {

    /** An adapter whose cells can be dragged. */
    public interface MovableAdapter {
        boolean canMove(int position);

        /** Moves the cell at from to to; false when it can't go there. */
        boolean onItemMove(int from, int to);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof MovableAdapter
                && ((MovableAdapter) adapter).canMove(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }
        return 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
            @NonNull RecyclerView.ViewHolder target) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        return adapter instanceof MovableAdapter
                && ((MovableAdapter) adapter).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
