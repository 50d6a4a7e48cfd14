package leftmenuitem;

import com.vv51.mvbox.homeleftmenu.entity.HomeLeftMenuMoreChannelEntry;

/** An item of the "more" panel that the panel gives a whole row. */
public class BeautyShapeItem extends HomeLeftMenuItem {

    public BeautyShapeItem() {
    }

    public BeautyShapeItem(HomeLeftMenuMoreChannelEntry entry) {
        super(entry);
    }
}
