package sharework;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.musicbox.singerpage.PickListPage;
import com.vv51.mvbox.svideo.views.pageview.PageLoader;
import com.vv51.mvbox.util.ResourceUtil;

/** ShareWorkAndAlbumActivity's page 1: the user's own works; a tap shares the work into the group. */
public class SharePage extends PickListPage {

    public SharePage(Context context, NewFindDataTable presenter) {
        super(context, presenter, 1, PageLoader.WORKS_MINE, ResourceUtil.getString(R.string.works),
                ResourceUtil.getString(R.string.group_share_no_works));
    }
}
