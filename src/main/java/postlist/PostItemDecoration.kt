package postlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A thin gap under each row of the post search list. */
class PostItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (view.resources.displayMetrics.density * 2).toInt()
    }
}
