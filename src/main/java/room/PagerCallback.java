package room;

import com.vv51.mvbox.feedpage.entry.HomePageResultRsp;

import paging.AlbumCompileView;

/**
 * How the room pages opened from a list ask that list for rooms: the first page again
 * ({@code refresh}) or the next one; the answer goes to the listener. {@link #destroy()} when the
 * pages are closed.
 */
public interface PagerCallback {

    void load(boolean refresh, AlbumCompileView<HomePageResultRsp> listener);

    void destroy();
}
