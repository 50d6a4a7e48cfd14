package itemdrag;

import androidx.recyclerview.widget.RecyclerView;

/** The page that drags the rows of a sort list: a row asks it to start dragging. */
public interface ItemDragListener {
    void startDragging(RecyclerView.ViewHolder viewHolder);
}
