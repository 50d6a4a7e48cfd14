/*
 * Keeps the hot ranking page's region state for a PlayControlCallback view and calls the http API
 * for a position's region and for the region list. requestRegionByLocation remembers the last
 * region found and reports each result, null on failure, to the view, and onLocationDenied falls
 * back to that remembered region. Only one region list request is in flight at a time; Runnables
 * given to waitForRegionList are queued until the list arrives and then run in order. Responses
 * are observed on the main thread, where the fields are read and written.
 */
package com.vv51.mvbox.home.ranking.hot;

import android.app.Activity;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.HomeRankRegionBean;
import com.vv51.mvbox.repository.entities.HomeHotRankLocationRegionRsp;
import com.vv51.mvbox.repository.entities.http.HomeRankRegionListRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rankview.PlayControlCallback;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The hot ranking page's regions from the http API: the region of a position (or, with none, the
 * one the server gives), and the region list the page's region dialog picks from.
 */
public class HotRankingPresenterImpl implements HotRankingPresenter {

    private final Logger logger = Logger.getLogger(HotRankingPresenterImpl.class.getName());
    private final PlayControlCallback view;
    /**
     * Runnables from waitForRegionList that arrived before the list loaded; run and cleared on
     * success, and kept for a later load after a failure.
     */
    private final List<Runnable> regionListWaiters = new ArrayList<>();
    private List<HomeRankRegionBean> regionList;
    private HomeRankRegionBean region;
    private boolean regionPreparing;
    /**
     * Set once a lookup without coordinates has been sent, so onLocationDenied does not also
     * report the null fallback.
     */
    private boolean askedWithoutLocation;

    public HotRankingPresenterImpl(Activity activity, PlayControlCallback view) {
        this.view = view;
        // The view gets this presenter as soon as it is built.
        view.setPresenter(this);
    }

    private static DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void requestRegionByLocation(String latitude, String longitude) {
        // A lookup counts as located only when both coordinates are given.
        boolean isLocation = latitude != null && longitude != null;
        if (!isLocation) {
            askedWithoutLocation = true;
        }
        // The lookup's address takes the longitude (gpsX) first.
        api().getLocationRegion(longitude, latitude)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<HomeHotRankLocationRegionRsp>() {
                    @Override
                    public void call(HomeHotRankLocationRegionRsp rsp) {
                        HomeRankRegionBean found = rsp == null ? null : rsp.getRegion();
                        // A null region leaves the remembered one as it was, while the view still
                        // hears the null result.
                        if (found != null) {
                            region = found;
                        }
                        view.onRegionResult(isLocation, found);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.logError("requestRegionByLocation failed: " + e);
                        view.onRegionResult(isLocation, null);
                    }
                });
    }

    @Override
    public void onLocationDenied() {
        // The remembered region is reported if there is one; otherwise null is reported only if no
        // lookup without location was sent, whose own answer reaches the view.
        if (region != null) {
            view.onRegionChanged(region);
        } else if (!askedWithoutLocation) {
            view.onRegionChanged(null);
        }
    }

    @Override
    public void prepareRegionInfo() {
        // A list that is loaded or still loading ends the call, so there is never more than one
        // request.
        if (regionList != null || regionPreparing) {
            return;
        }
        regionPreparing = true;
        api().getRegionList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<HomeRankRegionListRsp>() {
                    @Override
                    public void call(HomeRankRegionListRsp rsp) {
                        regionPreparing = false;
                        // A null response or list becomes an empty list, so regionList is non-null
                        // after any success and the waiters still run.
                        regionList = rsp == null || rsp.getRegionList() == null
                                ? new ArrayList<>() : rsp.getRegionList();
                        // The waiters are copied and the queue cleared before any runs, so the
                        // queue can change while they run.
                        List<Runnable> waiters = new ArrayList<>(regionListWaiters);
                        regionListWaiters.clear();
                        for (Runnable waiter : waiters) {
                            waiter.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag lets a later prepareRegionInfo or waitForRegionList
                        // try again.
                        regionPreparing = false;
                        logger.logError("prepareRegionInfo failed: " + e);
                    }
                });
    }

    @Override
    public boolean isRegionPreparing() {
        return regionPreparing;
    }

    @Override
    public List<HomeRankRegionBean> getRegionList() {
        return regionList;
    }

    @Override
    public void waitForRegionList(Runnable onLoaded) {
        // With the list already loaded, the callback runs at once on the calling thread.
        if (regionList != null) {
            onLoaded.run();
            return;
        }
        regionListWaiters.add(onLoaded);
        prepareRegionInfo();
    }
}
