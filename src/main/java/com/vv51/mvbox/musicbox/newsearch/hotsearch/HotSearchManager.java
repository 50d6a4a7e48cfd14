/*
 * Holds one shared copy of the hot search words and refreshes it from the http API. refresh asks
 * getHotWordList, and a successful reply, delivered on the main thread, replaces the list and then
 * calls every registered listener's onDataChange. Listeners read the new words back through
 * getHotSearchList. A failed reply, or one with no list, keeps the old words and calls no one.
 */
package com.vv51.mvbox.musicbox.newsearch.hotsearch;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Keeps the hot search words shown in the search boxes. refresh asks the server for them again;
 * listeners hear each time the words have changed.
 */
public final class HotSearchManager {

    private static final HotSearchManager INSTANCE = new HotSearchManager();

    private final Logger log = Logger.create(HotSearchManager.class);
    /**
     * Copy-on-write, so a listener may add or remove listeners while onDataChange is being
     * delivered; the notify loop walks a snapshot.
     */
    private final List<HotSearchListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Replaced as a whole and never edited, so a list obtained before a refresh stays the old one.
     */
    private List<HotSearchModel> hotSearchList = new ArrayList<>();

    private HotSearchManager() {
    }

    public static HotSearchManager getInstance() {
        return INSTANCE;
    }

    public List<HotSearchModel> getHotSearchList() {
        return hotSearchList;
    }

    public void addListener(HotSearchListener listener) {
        // Duplicates are skipped, so a listener registered twice is still called once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(HotSearchListener listener) {
        listeners.remove(listener);
    }

    public void refresh() {
        RepositoryService service = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class);
        // With no repository service or http source, the refresh is dropped without notice.
        if (service == null) {
            return;
        }
        HttpApi httpApi = service.getDataSource(DataSourceHttpApi.class);
        if (httpApi == null) {
            return;
        }
        httpApi.getHotWordList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotSearchRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("getHotWordList error:" + e);
                    }

                    @Override
                    public void onNext(HotSearchRsp rsp) {
                        if (rsp != null && rsp.isSuccess() && rsp.getHotSearchList() != null) {
                            hotSearchList = rsp.getHotSearchList();
                            for (HotSearchListener listener : listeners) {
                                listener.onDataChange();
                            }
                        }
                    }
                });
    }

    public interface HotSearchListener {
        void onDataChange();
    }
}
