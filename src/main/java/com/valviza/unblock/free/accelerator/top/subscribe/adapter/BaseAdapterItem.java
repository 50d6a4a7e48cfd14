/*
 * Holds one subscription product row. The constructor inflates item_subscribe_product and looks up
 * its three text views once. bind fills them for each item and sends a tap to onSelect, and a
 * subclass can override tagText to show a tag that the base row hides.
 */
package com.valviza.unblock.free.accelerator.top.subscribe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valviza.unblock.free.accelerator.top.R;

import id.BillingPeriodUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import playbilling.PlayBilling;
import product.ProductItem;

/** A product row of the subscribe list: its title, recurring price and tag; a tap selects it. */
public class BaseAdapterItem extends RecyclerView.ViewHolder {

    private final TextView tag;
    private final TextView title;
    private final TextView price;
    /**
     * This receives the tapped item and its position; Function2 returning Unit lets a Kotlin
     * lambda be passed in.
     */
    private final Function2<ProductItem, Integer, Unit> onSelect;

    public BaseAdapterItem(@NonNull ViewGroup parent, Function2<ProductItem, Integer, Unit> onSelect) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_product, parent, false));
        this.onSelect = onSelect;
        tag = itemView.findViewById(R.id.tv_product_tag);
        title = itemView.findViewById(R.id.tv_product_title);
        price = itemView.findViewById(R.id.tv_product_price);
    }

    /** The tag's text resource (0: no tag). */
    protected int tagText() {
        // The base row returns 0, which bind treats as "no tag".
        return 0;
    }

    public void bind(ProductItem item, int position, boolean selected) {
        int tagText = tagText();
        tag.setVisibility(tagText == 0 ? View.GONE : View.VISIBLE);
        // setText runs only for a non-zero id because 0 is not a valid resource id.
        if (tagText != 0) {
            tag.setText(tagText);
        }
        title.setText(item.getTitle());
        // The shown price is the recurring phase's formatted price, combined with its billing
        // period as text by BillingPeriodUtils.
        PlayBilling.PricingPhase phase = item.getRecurringPhase();
        price.setText(itemView.getContext().getString(R.string.subscribe_product_price, phase.getFormattedPrice(),
                BillingPeriodUtils.formatPeriod(phase.getBillingPeriod())));
        // The selected state lets the layout's own drawable state show the chosen product.
        itemView.setSelected(selected);
        // The position is read when the tap happens, not when the row is bound, because rows can
        // move after binding; it may be -1 if the row has been removed.
        itemView.setOnClickListener(v -> onSelect.invoke(item, getBindingAdapterPosition()));
    }
}
