package contract;

import com.vv51.mvbox.animtext.component.ui.base.BasePresenter;
import com.vv51.mvbox.animtext.component.ui.base.ItemWrapper;

import model.AvIdProvider;

/** A text style component that shows a list of items, one of them selected. */
public interface ItemComponentView {

    void setPresenter(BasePresenter<AvIdProvider> presenter);

    void bindItem(ItemWrapper<AvIdProvider> bean, int index);

    /** The list's data changed in place: the selection is shown again. */
    void onRefresh();

    void setItemSelected(int position, boolean selected, boolean animate);

    void scrollToItem(int position);
}
