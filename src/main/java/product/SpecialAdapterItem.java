package product;

import android.view.ViewGroup;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.subscribe.adapter.BaseAdapterItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A product sold with the server's preferential offer: tagged as a special offer. */
public class SpecialAdapterItem extends BaseAdapterItem {

    public SpecialAdapterItem(ViewGroup parent, Function2<ProductItem, Integer, Unit> onSelect) {
        super(parent, onSelect);
    }

    @Override
    protected int tagText() {
        return R.string.subscribe_product_special;
    }
}
