package editpanel;

import com.vv51.mvbox.animtext.component.ui.base.BasePresenter;
import com.vv51.mvbox.animtext.component.ui.base.ItemWrapper;

/** A panel of the text editor that shows a presenter's items of type T. */
public interface EditPanelView<T> {

    void setPresenter(BasePresenter<T> presenter);

    void onItemUpdated(ItemWrapper<T> item, int position);
}
