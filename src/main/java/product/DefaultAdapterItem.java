package product;

import android.view.ViewGroup;

import com.valviza.unblock.free.accelerator.top.subscribe.adapter.BaseAdapterItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A product sold at its base plan's price. */
public class DefaultAdapterItem extends BaseAdapterItem {

    public DefaultAdapterItem(ViewGroup parent, Function2<ProductItem, Integer, Unit> onSelect) {
        super(parent, onSelect);
    }
}
