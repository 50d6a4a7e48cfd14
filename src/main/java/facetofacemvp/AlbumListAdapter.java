/*
 * Acts as the presenter behind the AlbumCompileView interface: it registers itself with the screen
 * on construction, sends the pull and join requests through DataSourceHttpApi and hands results
 * back on the main thread. Location getters read the last known fix at each call, preferring GPS
 * to the network, and the pull interval it reports follows the last positive interval a response
 * carried.
 */
package facetofacemvp;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The face-to-face enter screen's presenter: pulls the persons who entered the same code near the
 * device's last known location (at the server's interval, 5 seconds until it tells one) and
 * creates or joins the code's group.
 */
public class AlbumListAdapter implements AlbumCompileView {

    private final Logger logger = Logger.create(AlbumListAdapter.class);
    private final AlbumCompilePresenter view;
    private final DataSourceHttpApi api;
    private String code;
    /**
     * Seconds; kept at 5 until a response carries a positive interval.
     */
    private int pullInterval = 5;

    public AlbumListAdapter(AlbumCompilePresenter view) {
        this.view = view;
        // The HTTP data source is looked up once and reused for both requests.
        this.api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        view.setPresenter(this);
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void pullGroupInfo(String code, String longitude, String latitude, long locationType) {
        api.getSameCodeFaceToFace(code, longitude, latitude, locationType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // A null response changes nothing; a non-positive interval keeps the previous
                    // one, and a null group list leaves the screen as it was.
                    if (rsp == null) {
                        return;
                    }
                    if (rsp.getInterval() > 0) {
                        pullInterval = rsp.getInterval();
                    }
                    if (rsp.getAllGroup() != null) {
                        view.showGroupList(rsp.getAllGroup());
                    }
                }, error -> logger.error("querySameCodeFTF failed " + error));
    }

    @Override
    public void enterGroup(String code, String longitude, String latitude, long groupId) {
        // On success the screen opens the chat of the group id the server returns; failures are
        // only logged.
        api.getCreateOrJoinFaceToFace(code, longitude, latitude, groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> view.enterGroupChat(rsp.getGroupId()),
                        error -> logger.error("createOrJoinFTF failed " + error));
    }

    @Override
    public String getLongitude() {
        Location location = lastLocation();
        // With no fix the coordinate is sent as the string "0".
        return location == null ? "0" : String.valueOf(location.getLongitude());
    }

    @Override
    public String getLatitude() {
        Location location = lastLocation();
        return location == null ? "0" : String.valueOf(location.getLatitude());
    }

    /** 1 when the location came from GPS, 2 from the network, 0 when there is none. */
    @Override
    public long getLocationType() {
        Location location = lastLocation();
        if (location == null) {
            return 0;
        }
        // Any provider other than GPS, such as the network one, is reported as 2.
        return LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 1 : 2;
    }

    @Override
    public int getPullInterval() {
        return pullInterval;
    }

    private Location lastLocation() {
        LocationManager manager = (LocationManager) VVApplication.getApplicationLike().getSystemService(Context.LOCATION_SERVICE);
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // The network fix is read only when GPS has none; both may be null.
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            // without the location permission the pull goes with no location
            return null;
        }
    }
}
