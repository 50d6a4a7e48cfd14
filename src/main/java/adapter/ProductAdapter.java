/*
 * The subscribe screen's product list. Each product's kind is its view type, the screen's
 * createItem function builds a holder for each kind, and bind is told whether the row is the
 * selected one. select moves the mark by rebinding only the old and new rows.
 */
package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valviza.unblock.free.accelerator.top.subscribe.adapter.BaseAdapterItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import product.ProductItem;

/** The subscribe screen's product list: rows made per product kind by the screen, one of them selected. */
public class ProductAdapter extends RecyclerView.Adapter<BaseAdapterItem> {

    /**
     * Public and changed directly by callers, who must send their own notify afterwards.
     */
    public final List<ProductItem> items = new ArrayList<>();
    private final Function2<ViewGroup, Integer, BaseAdapterItem> createItem;
    /**
     * Holds NO_POSITION (-1) until the first select, so no row starts out selected.
     */
    private int selected = RecyclerView.NO_POSITION;

    public ProductAdapter(Function2<ViewGroup, Integer, BaseAdapterItem> createItem) {
        this.createItem = createItem;
    }

    public void select(int index) {
        int old = selected;
        selected = index;
        // Skips the notice when nothing was selected before. For example, selecting 2 and then 5
        // rebinds row 2 and then rows 2 and 5.
        if (old != RecyclerView.NO_POSITION) {
            notifyItemChanged(old);
        }
        notifyItemChanged(index);
    }

    @Override
    public int getItemViewType(int position) {
        // The kind becomes the viewType that createItem receives, so it decides which holder is
        // built.
        return items.get(position).kind();
    }

    @NonNull
    @Override
    public BaseAdapterItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItem.invoke(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterItem holder, int position) {
        holder.bind(items.get(position), position, position == selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
