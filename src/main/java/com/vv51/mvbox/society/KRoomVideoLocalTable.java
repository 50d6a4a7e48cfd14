package com.vv51.mvbox.society;

import com.vv51.mvbox.BaseFragmentActivity;

/** The text box of the page that publishes a recorded song (the upload types of SendInfoBuilder). */
public class KRoomVideoLocalTable extends ReInTable {

    public KRoomVideoLocalTable(BaseFragmentActivity activity) {
        super(activity);
    }
}
