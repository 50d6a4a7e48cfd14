package sharework;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.musicbox.singerpage.PickListPage;
import com.vv51.mvbox.svideo.views.pageview.PageLoader;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * ShareWorkAndAlbumActivity's articles page: the user's articles; a tap shares the article. It
 * follows the album page, so it is page 3, or 2 in the Vvsing build where the album page is left out.
 */
public class HandlerCallback extends PickListPage {

    public HandlerCallback(Context context, NewFindDataTable presenter) {
        super(context, presenter, VVApplication.getApplicationLike().isVvsingVersion() ? 2 : 3, PageLoader.ARTICLES_MINE,
                ResourceUtil.getString(R.string.group_share_article), ResourceUtil.getString(R.string.group_share_no_articles));
    }
}
