/*
 * Forwards each page's loaded list to the screen, and registers itself with that screen when
 * constructed.
 */
package sharework;

import android.app.Activity;

import com.vv51.mvbox.society.groupchat.share.GroupSharePresenter;

import java.util.List;

/** ShareWorkAndAlbumActivity's presenter: the lists go to the screen under the page's index. */
public class PicsTable extends GroupSharePresenter implements NewFindDataTable {

    private final PicManager view;

    public PicsTable(Activity activity, PicManager view) {
        super(activity);
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    protected void deliver(int pageIndex, int kind, boolean success, boolean noNet, boolean refresh, List<?> list) {
        // The kind argument is dropped, so the page index alone picks the page.
        view.onDataLoaded(pageIndex, success, noNet, refresh, list);
    }
}
