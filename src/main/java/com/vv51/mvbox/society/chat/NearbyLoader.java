package com.vv51.mvbox.society.chat;

import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.GpsPoiList;
import com.vv51.mvbox.repository.entities.http.PoiInfo;

import java.util.List;

import callback.DataCallback;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The places around a point (getRoundAreaGps: the point, the map's centre for the distances, the
 * page and its token), page by page; remembers the row chosen in the nearby list while a search
 * shows. The callback's args: the fresh-load flag.
 */
public class NearbyLoader extends PoiPageLoader {

    private int selectedPosition;

    public NearbyLoader(DataCallback<List<PoiInfo>> callback) {
        super(callback);
    }

    public void load(boolean clear, double longitude, double latitude, double curLongitude, double curLatitude) {
        int page = nextPageIndex(clear);
        api().getRoundAreaGps(longitude, latitude, curLongitude, curLatitude, page, pageToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    GpsPoiList data = rsp == null ? null : rsp.getData();
                    BaseData<List<PoiInfo>> area = data == null ? null : data.getRoundAreaData();
                    onPage(area == null ? null : area.getData(), data == null ? null : data.getNextPageToken(), clear);
                }, e -> onFailed(e, clear));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
