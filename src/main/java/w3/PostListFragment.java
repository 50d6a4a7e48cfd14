package w3;

import com.vv51.base.data.PostType;

import y3.SelectListener;

/** The favorites page's posts tab: all the user's favorite posts. */
public class PostListFragment extends FavoritePostsFragment {

    public static PostListFragment newInstance(SelectListener listener) {
        PostListFragment fragment = new PostListFragment();
        fragment.setSelectListener(listener);
        return fragment;
    }

    @Override
    protected int postType() {
        return PostType.ALL.getValue();
    }
}
