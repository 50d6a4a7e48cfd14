package com.vv51.mvbox.society.chat;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;
import logging.Logger;

/**
 * Pages of places from the server: a fresh load starts over at page 1 without a page token; each
 * answer gives the next page's token (none: no next page) and its places are kept in order. The
 * callback hears each page with the fresh-load flag first among its args.
 */
abstract class PoiPageLoader {

    protected final Logger log = Logger.create(getClass());
    protected final DataCallback<List<PoiInfo>> callback;
    private final List<PoiInfo> poiList = new ArrayList<>();
    private String nextPage;
    private int page;

    PoiPageLoader(DataCallback<List<PoiInfo>> callback) {
        this.callback = callback;
    }

    /** The next page's token, null when the last answer had no next page. */
    public String getNextPage() {
        return nextPage;
    }

    /** The places of every page loaded since the last fresh load. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    protected DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    /** Starts over for a fresh load; the page to ask for next. */
    protected int nextPageIndex(boolean clear) {
        if (clear) {
            page = 0;
            nextPage = null;
            poiList.clear();
        }
        return page + 1;
    }

    /** The token to send: none for the first page. */
    protected String pageToken() {
        return nextPage == null ? "" : nextPage;
    }

    protected void onPage(List<PoiInfo> pois, String nextPageToken, Object... args) {
        page++;
        nextPage = nextPageToken == null || nextPageToken.isEmpty() ? null : nextPageToken;
        List<PoiInfo> list = pois == null ? new ArrayList<>() : pois;
        poiList.addAll(list);
        callback.onSuccess(list, args);
        callback.onComplete();
    }

    protected void onFailed(Throwable e, Object... args) {
        log.error(e, "poi page " + (page + 1));
        callback.onError(e, args);
        callback.onComplete();
    }
}
