/*
 * Lets the anchor pick a PK duration from a horizontal list and send a PK invite to the linked
 * room. Construction inflates the layout, wires the list and start button, and requests the
 * allowed durations from the HTTP API. The start button stays disabled until either the server
 * list or the local 5/10/20/30-minute fallback is shown. The chosen entry is tracked both by
 * selectedIndex and by each PKTime's select flag, and the item click handler keeps the two in
 * step. Pressing start reports a tracking event, then sends the invite through showMaster.
 */
package com.vv51.mvbox.vvlive.anchorpk;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.PKTime;
import com.vv51.mvbox.selfview.HorizontalListView;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import statistics.EventTracker;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AnchorPKStartView extends AnchorPKBaseView {

    private Logger logger = Logger.create(getClass());

    private HorizontalListView timeList;
    private TextView startButton;
    private PlayControlCallback timeAdapter;

    private List<PKTime> pkTimes = new ArrayList<PKTime>();
    /**
     * Fallback durations in minutes, used when the request fails or returns an empty list.
     */
    private int[] pkMinutes = new int[]{5, 10, 20, 30};
    /**
     * Index into pkTimes of the chosen duration. It stays 0 until the user taps an item.
     */
    private int selectedIndex = 0;
    private DataSourceHttpApi pkApi;

    /**
     * Kept so unsubscribe can cancel the pending request.
     */
    private Subscription subscription;

    public AnchorPKStartView(Context context, Object showMaster) {
        super(context, showMaster);
        initData(context, null);
    }

    public AnchorPKStartView(Context context) {
        super(context);
        initData(context, null);
    }

    public AnchorPKStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    public AnchorPKStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    private void initData(Context context, AttributeSet attrs) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_anchor_pk_start, this);

        //api
        pkApi = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);

        //控件初始化
        timeList = (HorizontalListView) v.findViewById(R.id.hlv_anchor_pk_start_timelist);
        startButton = (TextView) v.findViewById(R.id.tv_anchor_pk_start_pkstart);

        //点击事件
        timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the old item's flag before setting the new one, so only one item is
                // flagged as selected.
                pkTimes.get(selectedIndex).setSelect(false);
                pkTimes.get(position).setSelect(true);
                selectedIndex = position;
                timeAdapter.notifyDataSetChanged();
            }
        });
        // Disabled until a non-empty time list is shown, so sendPKInvite cannot index an empty
        // pkTimes.
        startButton.setEnabled(false);
        startButton.setOnClickListener(startClickListener);

        //adapter
        timeAdapter = new PlayControlCallback(context, pkTimes);
        timeList.setAdapter(timeAdapter);

        //请求数据
        getPKTimeList();
    }

    private void getPKTimeList() {
        subscription = pkApi.getAnchorPKTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PKTime>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error("getPKTimeList , " + Log.getStackTraceString(e));
                        // Any failure falls back to the local durations, so the start button still
                        // gets enabled.
                        showDefaultTimes();
                    }

                    @Override
                    public void onNext(List<PKTime> pkTimes) {
                        // A null or empty reply is handled the same way as a failure.
                        if (pkTimes != null && !pkTimes.isEmpty()) {
                            showServerTimes(pkTimes);
                        } else {
                            showDefaultTimes();
                        }
                    }
                });
    }

    private void sendPKInvite() {
        // Skips the whole action when DensityUtil.isFastDoubleClick returns true.
        if (!DensityUtil.isFastDoubleClick()) {
            if (status.isNetAvailable()) {
                EventTracker.anchorPKInvite()
                        .setLiveId(showMaster.getLiveId())
                        .setRemoteLiveId(showMaster.getRemoteLineLiveId())
                        .setDuration(pkTimes.get(selectedIndex).getPktime() * 60 * 1000)
                        .report();

                // The dialog is dismissed only when the request call returns true. Otherwise it
                // stays open and shows a failure toast.
                if (showMaster.ClientRemoteLinePKInviteReq(pkTimes.get(selectedIndex).getPktime() * 60)) {
                    ToastUtil.show(ResourceUtil.getString(R.string.anchor_pk_invite_sent));
                    dismissDialog();
                } else {
                    ToastUtil.show(ResourceUtil.getString(R.string.anchor_pk_start_failure));
                }
            } else {
                ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
            }
        }
    }

    private View.OnClickListener startClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks the view id, so the listener does nothing for any other view.
            if (v.getId() == R.id.tv_anchor_pk_start_pkstart) {
                sendPKInvite();
            }
        }
    };

    private void showDefaultTimes() {
        if (Const.debugBuild) {
            ToastUtil.show("显示本地默认的时间");
        }
        // Rebuilds the list from pkMinutes with the first entry flagged, matching selectedIndex's
        // starting value of 0.
        pkTimes.clear();
        for (int i = 0; i < pkMinutes.length; i++) {
            PKTime pkTime = new PKTime();
            pkTime.setPktime(pkMinutes[i]);
            if (i == 0) {
                pkTime.setSelect(true);
            }
            pkTimes.add(pkTime);
        }
        timeAdapter.notifyDataSetChanged();
        startButton.setEnabled(true);
    }

    /**
     * Copies the server entries into the existing pkTimes list, the one given to timeAdapter.
     * Whatever select flags those entries carry are kept.
     */
    private void showServerTimes(List<PKTime> pkTimes) {
        if (Const.debugBuild) {
            ToastUtil.show("显示服务器配置的时间");
        }
        this.pkTimes.clear();
        this.pkTimes.addAll(pkTimes);
        timeAdapter.notifyDataSetChanged();
        startButton.setEnabled(true);
    }

    /**
     * Cancels the time-list request so its callbacks stop updating this view. Does nothing if no
     * subscription was stored.
     */
    public void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
