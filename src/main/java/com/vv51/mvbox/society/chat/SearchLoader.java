package com.vv51.mvbox.society.chat;

import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.PoiInfo;

import java.util.List;

import callback.DataCallback;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The places named like a keyword around a point (getPlaceGps: the keyword, the point and the
 * page token), page by page. The callback's args: the fresh-load flag and the keyword asked for.
 */
public class SearchLoader extends PoiPageLoader {

    public SearchLoader(DataCallback<List<PoiInfo>> callback) {
        super(callback);
    }

    public void search(boolean refresh, String keyword, double latitude, double longitude) {
        nextPageIndex(refresh);
        api().getPlaceGps(keyword, latitude, longitude, pageToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    BaseData<List<PoiInfo>> data = rsp == null ? null : rsp.getData();
                    String token = data != null && data.getNextPageToken() != null ? data.getNextPageToken()
                            : rsp == null ? null : rsp.getNextPageToken();
                    onPage(data == null ? null : data.getData(), token, refresh, keyword);
                }, e -> onFailed(e, refresh, keyword));
    }
}
