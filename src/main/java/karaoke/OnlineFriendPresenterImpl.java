/*
 * Loads online friends page by page. A reset asks for page 1; otherwise the call asks for the page
 * after the last one that loaded. The network check runs first and returns before any loading view
 * shows.
 */
package karaoke;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.show.ShowActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.status.Status;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/** Pages of 30 online friends from the server; without a network the view shows the network error. */
public class OnlineFriendPresenterImpl implements OnlineFriendPresenter {
    private static final int PAGE_COUNT = 30;

    private final Logger log = Logger.create(getClass());
    private final BaseFragmentActivity activity;
    private final OnlineFriendView view;
    /**
     * Holds the last page that loaded. It starts at 1, so a first call without reset asks for page
     * 2.
     */
    private int pageIndex = 1;

    public OnlineFriendPresenterImpl(BaseFragmentActivity activity, OnlineFriendView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadFriends(final boolean reset, boolean showLoading) {
        if (!activity.getServiceProvider(Status.class).isNetAvailable()) {
            // The reset flag lets the view tell a failed first load from a failed load-more.
            view.showNetworkError(reset);
            return;
        }
        if (showLoading) {
            view.showLoading3(true);
        }
        // For example, after pages 1 and 2 load, pageIndex is 2, so a load-more asks for page 3
        // and a reset asks for page 1.
        final int page = reset ? 1 : pageIndex + 1;
        activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getGjOnlineFriendRsp(page, PAGE_COUNT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(friends -> {
                    // Set only on success. If page 3 fails, pageIndex stays 2, and the next
                    // load-more asks for page 3 again.
                    pageIndex = page;
                    view.showOnlineFriends(reset, friends);
                }, e -> {
                    log.error(Logger.getStackTrace(e));
                    view.showLoadError(reset);
                });
    }

    @Override
    public void enterRoom(int roomId) {
        KShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        showMaster.setmAboutToEnterRoomId(roomId);
        activity.startActivity(new Intent(activity, ShowActivity.class));
    }
}
