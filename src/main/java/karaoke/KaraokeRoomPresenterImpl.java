/*
 * Backs the room square screen. start fires two separate requests, for the banner and the hottest
 * rooms; each hands its list to the view on the main thread, or logs the error and ends the
 * refresh. Opening a room list tab or online friends checks the login first. Entering a room hands
 * the room ID over through the shared KShowMaster before ShowActivity starts.
 */
package karaoke;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.karaokeroom.OnlineFriendActivity;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.show.ShowActivity;
import com.vv51.mvbox.my.roomlist.RoomListActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SpaceADBean;
import com.vv51.mvbox.util.ActivityUtil;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the room square's banner and hottest rooms from the server. The room list tabs and online
 * friends need a login: without one the login screen opens for result (1 online friends, 2 a tab),
 * and the screen asks again when it comes back.
 */
public class KaraokeRoomPresenterImpl implements KaraokeRoomPresenter {
    private final Logger log = Logger.create(getClass());
    private final BaseFragmentActivity activity;
    private final KaraokeRoomView view;

    public KaraokeRoomPresenterImpl(BaseFragmentActivity activity, KaraokeRoomView view) {
        this.activity = activity;
        this.view = view;
        // The presenter registers itself with the view on construction, so the view has it before
        // any other call.
        view.setPresenter(this);
    }

    /**
     * The data source is looked up afresh on each call rather than kept.
     */
    private DataSourceHttpApi api() {
        return activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void start() {
        // The two requests are independent, so one can fail while the other's data still shows.
        // Here only the error paths call finishRefresh.
        api().getKaraokeRoomCarouselRsp()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showBanner, e -> {
                    log.error(Logger.getStackTrace(e));
                    view.finishRefresh();
                });
        api().getKaraokeRoomHotestRoomRsp()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showRooms, e -> {
                    log.error(Logger.getStackTrace(e));
                    view.finishRefresh();
                });
    }

    /** The banner item carries only its picture: a click has nowhere to go. */
    @Override
    public void onBannerClick(SpaceADBean bean) {
        log.info("banner click " + bean.getCover());
    }

    @Override
    public void switchTab(int tab) {
        // The tab value is not passed on: every logged-in tab opens the same RoomListActivity.
        if (!ActivityUtil.isLoggedIn(activity)) {
            ActivityUtil.startLoginForResult(activity, 2);
            return;
        }
        activity.startActivity(new Intent(activity, RoomListActivity.class));
    }

    @Override
    public void gotoOnlineFriend() {
        if (!ActivityUtil.isLoggedIn(activity)) {
            ActivityUtil.startLoginForResult(activity, 1);
            return;
        }
        activity.startActivity(new Intent(activity, OnlineFriendActivity.class));
    }

    @Override
    public void enterRoom(int roomId) {
        KShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        // The Intent carries no extras, so the room ID is set on the show master first.
        showMaster.setmAboutToEnterRoomId(roomId);
        activity.startActivity(new Intent(activity, ShowActivity.class));
    }
}
