package w3;

import com.vv51.base.data.PostType;

/** The favorites page's videos tab: the user's favorite video posts. */
public class VideoListFragment extends FavoritePostsFragment {

    @Override
    protected int postType() {
        return PostType.VIDEO.getValue();
    }
}
