package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A gap below each row of a vertical list, and the given gap on its sides. */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int sideSpace;

    public ItemSpaceDecoration(int space, int sideSpace) {
        this.space = space;
        this.sideSpace = sideSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(sideSpace, 0, sideSpace, space);
    }
}
