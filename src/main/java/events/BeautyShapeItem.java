package events;

import com.vv51.mvbox.vpian.databean.VPTextDataBean;

/** Posted by the V-pian editor's add menu: the user chose to add a text paragraph after the given one. */
public class BeautyShapeItem {
    private final VPTextDataBean textData;

    public BeautyShapeItem(VPTextDataBean textData) {
        this.textData = textData;
    }

    public VPTextDataBean getTextData() {
        return textData;
    }
}
