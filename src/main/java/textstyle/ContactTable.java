package textstyle;

import com.vv51.mvbox.svideo.SmallVideoMaster;

/** Loads the caption colours of the short video assets and hands them to its callback. */
public class ContactTable {

    private final PlayControlCallback callback;

    public ContactTable(PlayControlCallback callback) {
        this.callback = callback;
    }

    public void start() {
        callback.onColorsLoaded(SmallVideoMaster.getAssetManager().getTextColors());
    }
}
