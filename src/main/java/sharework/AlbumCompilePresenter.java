package sharework;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.musicbox.singerpage.PickListPage;
import com.vv51.mvbox.svideo.views.pageview.PageLoader;
import com.vv51.mvbox.util.ResourceUtil;

/** ShareWorkAndAlbumActivity's page 2 (left out in the Vvsing build): the user's albums; a tap shares the album. */
public class AlbumCompilePresenter extends PickListPage {

    public AlbumCompilePresenter(Context context, NewFindDataTable presenter) {
        super(context, presenter, 2, PageLoader.ALBUMS_MINE, ResourceUtil.getString(R.string.album),
                ResourceUtil.getString(R.string.group_share_no_albums));
    }
}
