/*
 * Appends footer views after an inner adapter's rows. Positions below the inner count are handed
 * to the inner adapter. Each later position maps to a footer view type, counted up from a fixed
 * base, and that type builds a holder around the footer view itself.
 */
package wrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** An adapter's rows followed by footer views; changes are told on this wrapper. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Each footer's type is this base plus its index, so the inner adapter must not use view types
    // in that range.
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE / 2;
    private final RecyclerView.Adapter inner;
    private final List<View> footers = new ArrayList<>();

    public WrapperAdapter(Context context, RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    public void addFooterView(View footer) {
        footers.add(footer);
    }

    @Override
    public int getItemViewType(int position) {
        int count = inner.getItemCount();
        // With 5 inner rows, position 6 gets type base + 1, which is the second footer.
        return position < count ? inner.getItemViewType(position) : FOOTER_TYPE_BASE + (position - count);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A type in the footer range turns back into the footer's index by subtracting the base.
        if (viewType >= FOOTER_TYPE_BASE && viewType < FOOTER_TYPE_BASE + footers.size()) {
            View footer = footers.get(viewType - FOOTER_TYPE_BASE);
            // A footer without layout params is given full width and its own height. Params it
            // already has are kept.
            if (footer.getLayoutParams() == null) {
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // ViewHolder is abstract, so an empty anonymous subclass wraps the footer.
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footers need no binding, so only inner positions are passed on.
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + footers.size();
    }
}
