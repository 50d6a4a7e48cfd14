package socialrecommend;

import android.app.Activity;

import systemmsg.AlbumListAdapter;

/** The recommendation messages page's rows: as the system messages' (an account, its last message, unread count). */
public class CareGroupTable extends AlbumListAdapter {

    public CareGroupTable(Activity activity) {
        super(activity);
    }
}
