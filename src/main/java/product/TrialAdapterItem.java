/*
 * Subscribe list row for a product of the trial kind; it differs from the base row only in its tag
 * text.
 */
package product;

import android.view.ViewGroup;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.subscribe.adapter.BaseAdapterItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A product sold with a free trial: tagged as such. */
public class TrialAdapterItem extends BaseAdapterItem {

    public TrialAdapterItem(ViewGroup parent, Function2<ProductItem, Integer, Unit> onSelect) {
        super(parent, onSelect);
    }

    @Override
    protected int tagText() {
        // String resource the base row shows as this row's tag.
        return R.string.subscribe_product_trial;
    }
}
