/*
 * Lets the panel's items be dragged up, down, left and right, never swiped, and passes each step
 * of a drag to the adapter's move. Drags begin only when the adapter calls startDrag from a long
 * press.
 */
package leftmenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Drags the "more" panel's items in any direction (the adapter starts a drag on a long press); no swipe. */
public class HomeLeftMenuDragCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // False, so that the adapter's long press decides when a drag starts and can turn editing
        // on first.
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
            @NonNull RecyclerView.ViewHolder to) {
        // When the RecyclerView's adapter is of another type, the step is refused and the dragged
        // item stays where it is.
        if (!(recyclerView.getAdapter() instanceof HomeLeftMenuAdapter)) {
            return false;
        }
        ((HomeLeftMenuAdapter) recyclerView.getAdapter()).move(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
