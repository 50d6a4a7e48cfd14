/*
 * Drives the red packet detail screen in two chained requests. start asks for the packet's info,
 * through the ordinary or the system request chosen by redPackageType, and only a successful reply
 * with a result triggers loadDetail for the grab records. Both replies are observed on the main
 * thread and handed to the view. Every failure, whether a bad reply or an error, reaches the
 * view's failed method, with null when there was no reply. The three setters must run before
 * start, since both requests read these fields.
 */
package com.vv51.mvbox.society.groupchat.redpackage;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.PullGroupRedPackageDetailRsp;
import com.vv51.mvbox.repository.entities.http.PullGroupRedPackageInfoRsp;

import logging.Logger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads a group red packet (ordinary or system by its type) and then its grab records, and opens
 * the user's received red packet records from the title bar.
 */
public class RedPacketDetailPresenterImpl implements RedPacketDetailPresenter {

    private final Logger logger = Logger.create(RedPacketDetailPresenterImpl.class);
    private final BaseFragmentActivity activity;
    private final RedPacketDetailView view;
    private final DataSourceHttpApi api;
    private long groupId;
    private int redPackageType;
    private String redPackageId;

    public RedPacketDetailPresenterImpl(BaseFragmentActivity activity, RedPacketDetailView view) {
        this.activity = activity;
        this.view = view;
        // The HTTP data source is taken once from the activity's repository service and reused for
        // both requests.
        this.api = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public void setRedPackageType(int type) {
        this.redPackageType = type;
    }

    @Override
    public void setRedPackageId(String redPackageId) {
        this.redPackageId = redPackageId;
    }

    @Override
    public void start() {
        // Type 0 takes the ordinary request; any other value, not only 1, takes the system one.
        Observable<PullGroupRedPackageInfoRsp> info = redPackageType == 0
                ? api.queryRedPackageInfoInGroupRsp(groupId, redPackageId)
                : api.querySysRedPackageInfoInGroupRsp(groupId, redPackageId);
        info.observeOn(AndroidSchedulers.mainThread()).subscribe(rsp -> {
            if (rsp.isSuccess() && rsp.getResult() != null) {
                view.onRedPacketInfoLoaded(rsp);
                // The records are asked for only after the info has gone to the view, so the view
                // never gets records for a packet whose info failed.
                loadDetail();
            } else {
                view.onRedPacketInfoFailed(rsp);
            }
        }, error -> {
            logger.error("queryRedPacketInfo failed " + error);
            view.onRedPacketInfoFailed(null);
        });
    }

    private void loadDetail() {
        // Unlike the info request, this one passes the type as an argument rather than choosing
        // between two requests.
        api.queryRedPackageDetailInGroupRsp(redPackageType, groupId, redPackageId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((PullGroupRedPackageDetailRsp rsp) -> {
                    if (rsp.isSuccess()) {
                        view.onRedPacketDetailLoaded(true, rsp);
                    } else {
                        view.onRedPacketDetailFailed(rsp);
                    }
                }, error -> {
                    logger.error("getRedpacketGrabRecordList failed " + error);
                    view.onRedPacketDetailFailed(null);
                });
    }

    @Override
    public void onHeadRightClick() {
        // 2: the received records; system red packets have their own record list
        RedPackageRecordActivity.launch(activity, 2, redPackageType);
    }
}
