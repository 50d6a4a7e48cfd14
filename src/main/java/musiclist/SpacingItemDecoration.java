package musiclist;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A gap below each row of a vertical music list (its size is not in the tree: 10dp, a guess). */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private static final float SPACING_DP = 10f;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SPACING_DP,
                view.getResources().getDisplayMetrics());
    }
}
