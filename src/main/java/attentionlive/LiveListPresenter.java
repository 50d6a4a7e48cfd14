/*
 * Registers itself with its view on construction. Each loadLiveList call asks for one page and, on
 * the main thread, sets whether more can load and hands a good page to the view. A failed response
 * or an error only turns off loading more.
 */
package attentionlive;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.UserFollowLiveAndRoomRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the followed users' lives and rooms (getHomePageUserFollowLiveAndRoomNew: from the given
 * offset, a page of {@link UserFollowLiveAndRoomRsp#EACH_PAGE_COUNT}, with the room count the
 * server gave last) into its view; more pages while a full page comes back.
 */
public class LiveListPresenter {

    private final Logger log = Logger.create(LiveListPresenter.class);
    private final LiveListView view;

    public LiveListPresenter(LiveListView view) {
        this.view = view;
        // Registration happens here, so the view can call loadLiveList as soon as the presenter
        // exists.
        view.setPresenter(this);
    }

    /**
     * The offset and roomNumber go to the server unchanged. clearList is passed on to
     * bindLiveData, so a first page replaces the row and later pages add to it.
     */
    public void loadLiveList(int offset, boolean clearList, int roomNumber) {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getHomePageUserFollowLiveAndRoom(offset, UserFollowLiveAndRoomRsp.EACH_PAGE_COUNT, roomNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<UserFollowLiveAndRoomRsp>() {
                    @Override
                    public void call(UserFollowLiveAndRoomRsp rsp) {
                        // A null or unsuccessful answer stops paging but leaves the rows already
                        // shown.
                        if (rsp == null || !rsp.isSuccess()) {
                            view.setEnableLoadMore(false);
                            return;
                        }
                        // The load-more flag is set before the page is bound, and follows hasMore.
                        view.setEnableLoadMore(rsp.hasMore());
                        view.bindLiveData(rsp.getResult(), clearList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors end paging the same way a failed answer does.
                        log.error("getHomePageUserFollowLiveAndRoom " + e);
                        view.setEnableLoadMore(false);
                    }
                });
    }
}
