package androidx.recyclerview.widget;

/** Sets a holder's view type (package-private in RecyclerView) for the feed's card holders. */
public final class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    public static void setItemViewType(RecyclerView.ViewHolder holder, int viewType) {
        holder.mItemViewType = viewType;
    }
}
