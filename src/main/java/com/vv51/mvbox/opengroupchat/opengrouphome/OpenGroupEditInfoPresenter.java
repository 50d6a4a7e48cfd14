/*
 * Saves an open group's edited details and fills the view with a location label. The constructor
 * treats one Context as both the view and the activity, and takes the HTTP data source, login
 * manager and network status from that activity's service providers. saveGroupInfo checks the
 * network and login, sends the update, and reports the outcome to the view on the main thread.
 * start asks for location permission; after a grant it gets a device fix, sends the coordinates to
 * the server, and gives the view a province or province.city label. Three flags shared by start
 * and the permission callbacks stop overlapping requests and stop asking after an earlier denial.
 */
package com.vv51.mvbox.opengroupchat.opengrouphome;

import android.content.Context;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.LocationUtils;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.LocationByIpRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;

import logging.Logger;

import mj.PlayPermission;

import guard.LoginGuard;

import rx.android.schedulers.AndroidSchedulers;

import yz.BeautyShapeItem;
import yz.HandlerCallback;

public class OpenGroupEditInfoPresenter implements HandlerCallback {

    /**
     * Static logger used only by logError. It is keyed to OpenGroupHomePresenter, while the
     * instance log below is keyed to the runtime class.
     */
    private static final Logger LOG = Logger.getLogger(OpenGroupHomePresenter.class);
    private Status status;
    private final Logger log = Logger.getLogger(getClass());
    private Context context;
    private BeautyShapeItem view;
    private BaseFragmentActivity activity;
    private LoginManager loginManager;
    private DataSourceHttpApi httpApi;

    boolean canRequestLocation = true;
    boolean locationDenied = false;
    boolean pendingLocation = false;

    /**
     * The context must be an activity that is both a BeautyShapeItem and a BaseFragmentActivity,
     * or one of the casts throws ClassCastException.
     */
    public OpenGroupEditInfoPresenter(Context context) {
        this.context = context;
        this.view = (BeautyShapeItem) context;
        this.activity = (BaseFragmentActivity)context;
        httpApi = activity.getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
        loginManager = activity.getServiceProvider(LoginManager.class);
        status = activity.getServiceProvider(Status.class);
    }

    /**
     * Async callbacks call this first so that results arriving after the screen starts closing are
     * dropped.
     */
    private boolean isActivityFinishing() {
        return view.getActivity().isFinishing();
    }

    /**
     * The view receives only a boolean, so any failure detail in the response is not passed on.
     */
    private void handleUpdateResult(Rsp rsp) {
        boolean success = rsp.isSuccess();
        view.onSaveResult(success);
    }

    private static void logError(Throwable error) {
        // Only the message is logged, without the stack.
        LOG.error(error.getMessage());
    }

    @Override
    public void saveGroupInfo(long groupId,Integer groupType,String groupName,String groupSign,String region,String notice) {
        // When offline, the user sees a toast, but the view gets no onSaveResult call.
        if (!status.isNetAvailable()) {
            ToastUtil.show(context, ResourceUtil.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            return;
        }
        LoginManager loginManager = this.loginManager;
        // With no logged-in user the method returns silently, again without notifying the view.
        if (loginManager != null && loginManager.hasAnyUserLogin()) {
            // Results are moved to the main thread before the view is touched. Both the success
            // path and the error path end in a single onSaveResult call.
            httpApi.UpdateOpenGroupInfo(groupId, groupType, groupName,groupSign,region,notice)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleUpdateResult, error -> {
                        logError(error);
                        view.onSaveResult(false);
                    });
        }
    }

    @Override
    public void start() {
        log.info("queryLocation");
        // canRequestLocation is false while a request is in flight, and locationDenied stays true
        // once set, so either one makes start do nothing.
        if (canRequestLocation && !locationDenied) {
            // Only start sets this; it lets a grant skip a new fix when the view already
            // has a position.
            pendingLocation = true;
            requestLocation();
        }
    }
    private void requestLocation() {
        log.info("requestLocation");
        // Cleared before asking so that repeated start calls cannot start a second
        // permission request; each callback below sets it back, except a grant that arrives while
        // the activity is finishing.
        canRequestLocation = false;
        LoginGuard.requestPermission(view.getActivity(), new LoginGuard.LoginCallback() {
            @Override
            public void onPermissionsDenied() {
                canRequestLocation = true;
                log.warn("ronLocationPermissionsDenied");
            }

            @Override
            public void onPermissionsDeniedBefore() {
                log.warn("beforePermissionsDenied");
                canRequestLocation = true;
                // Once set, start never asks again for the life of this presenter.
                locationDenied = true;
            }

            @Override
            public void onPermissionGranted() {
                log.info("onLocationPermissionGranted");
                if (isActivityFinishing()) {
                    return;
                }
                canRequestLocation = true;
                // If the PlayPermission check fails, the grant ends here without taking a fix.
                if (!PlayPermission.check(true)) {
                    return;
                }
                // The view already shows a position, so a query started from start needs no new fix
                if (pendingLocation && view.hasPosition()) {
                    pendingLocation = false;
                    return;
                }
                // onError and onFailure only log, so the view receives nothing and keeps whatever
                // it showed before.
                LocationUtils.requestLocation(new LocationUtils.LocationCallback() {
                    @Override
                    public void onLocated(double latitude, double longitude) {
                        log.info("onLocated");
                        if (isActivityFinishing()) {
                            return;
                        }
                        // Coordinates become strings by concatenation, so latitude 31.2 is sent as
                        // "31.2".
                        loadLocationByGps(latitude + "", longitude + "");
                    }

                    @Override
                    public void onError() {
                        log.error("requestLocation onError");
                    }

                    @Override
                    public void onFailure() {
                        log.error("requestLocation onFailure");
                    }
                });
            }
        });
    }


    public void loadLocationByGps(String latitude, String longitude) {
        // Status is looked up again through the application's service factory. If it is null the
        // request still goes ahead, and when offline the lookup is skipped silently.
        Status status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        if (status != null && !status.isNetAvailable()) {
            return;
        }
        httpApi.getLocationByGps(latitude, longitude)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<LocationByIpRsp>() {
                    @Override
                    public void onCompleted() {
                        log.info("onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.errorWithStack("onError", Logger.getStackTrace(e));
                    }

                    @Override
                    public void onNext(LocationByIpRsp rsp) {
                        if (view != null && rsp != null
                                && rsp.isSuccess() && rsp.getLocation() != null) {
                            int showProvince=rsp.getShowProvinceState();
                            String showLocation=rsp.getLocation().getProvinceName();
                            // For example, province "Guangdong" with city "Shenzhen" gives
                            // "Guangdong.Shenzhen". An empty city, or a city equal to the
                            // province, such as "Beijing" and "Beijing", leaves just "Beijing".
                            if(!StringUtils.isEmpty(rsp.getLocation().getCityName())&&!rsp.getLocation().getCityName().equals(rsp.getLocation().getProvinceName())){
                                showLocation+="."+rsp.getLocation().getCityName();
                            }
                            // The province display state from the response is passed on unchanged,
                            // next to the built label.
                            view.onLocationSearched(showProvince,showLocation);
                        }
                    }
                });
    }

}
