package sharework;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.musicbox.singerpage.PickListPage;
import com.vv51.mvbox.svideo.views.pageview.PageLoader;
import com.vv51.mvbox.util.ResourceUtil;

/** ShareWorkAndAlbumActivity's page 0: the works the user played lately; a tap shares the work into the group. */
public class RecentlyPage extends PickListPage {

    public RecentlyPage(Context context, NewFindDataTable presenter) {
        super(context, presenter, 0, PageLoader.WORKS_RECENT, ResourceUtil.getString(R.string.share_recently),
                ResourceUtil.getString(R.string.recently_watch_work_nodata));
    }
}
