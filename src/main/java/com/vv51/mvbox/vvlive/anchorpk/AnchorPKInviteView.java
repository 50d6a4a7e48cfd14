/*
 * Invitation dialog content for a PK between two linked anchors. Built with a PkInviteHolder as
 * data, it checks the sender id to decide whether the local anchor sent the invite. It fills the
 * initiator and receiver avatars and the initiator name to match, shows the PK length and starts a
 * once-per-second countdown on the reject button. Accept and reject each report an event, send the
 * agreement reply through ShowMaster, stop the countdown and dismiss the hosting dialog, but only
 * while the network is available.
 */
package com.vv51.mvbox.vvlive.anchorpk;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.vvlive.roomproto.MessageClientNotifys;

import java.util.concurrent.TimeUnit;

import logging.Logger;

import statistics.EventTracker;

import showevent.PkInviteHolder;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

public class AnchorPKInviteView extends AnchorPKBaseView {

    private Logger logger = Logger.create(getClass());

    private BaseSimpleDrawee initiatorHeadIcon;

    private TextView tv_anchor_pk_invite_initiator_hint_view;
    private TextView tv_anchor_pk_invite_initiator_name_view;

    private BaseSimpleDrawee receiverHeadIcon;
    private TextView tv_anchor_pk_invite_pktime;
    private TextView tv_anchor_pk_invite_accpet;
    private TextView tv_anchor_pk_invite_reject;

    private boolean isInitiator = true;//本端用户是否为发起端

    private long pkId = 0;//pk id
    private long totalTime = 0;//PK总时间
    /**
     * Seconds the reject countdown starts from; set to 30 when the notification carries 0 or less.
     */
    private long timeLeft = 0;//PK剩余时间

    private Subscription countDownSubscription;//计时

    public AnchorPKInviteView(Context context) {
        super(context);
        initData(context, null);
    }

    public AnchorPKInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    public AnchorPKInviteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    public AnchorPKInviteView(Context context, Object data) {
        super(context, data);
        initData(context, null);
    }


    /**
     * Separate from the parent's private initData, which already ran inside the super constructor.
     * This one runs after the field initializers, so clickListener and logger are ready when it is
     * called.
     */
    private void initData(Context context, AttributeSet attrs) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_anchor_pk_invite, this);

        initiatorHeadIcon = (BaseSimpleDrawee) root.findViewById(R.id.bsd_anchor_pk_invite_initiator_headicon);
        tv_anchor_pk_invite_initiator_hint_view = (TextView) root.findViewById(R.id.tv_anchor_pk_invite_initiator_hint);
        tv_anchor_pk_invite_initiator_name_view = (TextView) root.findViewById(R.id.tv_anchor_pk_invite_initiator_name);

        receiverHeadIcon = (BaseSimpleDrawee) root.findViewById(R.id.bsd_anchor_pk_invite_receiver_headicon);
        tv_anchor_pk_invite_pktime = (TextView) root.findViewById(R.id.tv_anchor_pk_invite_pktime);
        tv_anchor_pk_invite_accpet = (TextView) root.findViewById(R.id.tv_anchor_pk_invite_accpet);
        tv_anchor_pk_invite_reject = (TextView) root.findViewById(R.id.tv_anchor_pk_invite_reject);


        tv_anchor_pk_invite_accpet.setOnClickListener(clickListener);
        tv_anchor_pk_invite_reject.setOnClickListener(clickListener);


        // Only the Object constructor sets data, so the other three constructors inflate the
        // layout but bind no invite and start no countdown. data must be a PkInviteHolder, since
        // it is cast without a check.
        if (data != null) {
            MessageClientNotifys.ClientRemoteLinePKInviteNotify pkData = ((PkInviteHolder) data).getNotify();
            if (pkData == null) {
                logger.error("pk_invite data is null");
                return;
            }

            // When the local anchor id equals the sender id, the local side fills the initiator
            // slot and the remote side the receiver slot; otherwise the two sides swap.
            isInitiator = showMaster.getAnchorId() == pkData.getSenderid();

            pkId = pkData.getState().getPkId();

            totalTime = pkData.getState().getTotalTime();
            // Example: a notification with timeLeft 0 gives 30, so the countdown runs for 30
            // seconds.
            timeLeft = pkData.getState().getTimeLeft() <= 0 ? 30 : pkData.getState().getTimeLeft();
            logger.info("mPKRealTime = " + totalTime + " mPKLeftTime = " + timeLeft);
            bindInitiatorInfo();
            bindReceiverHeadIcon();
            showPkTime();
            startCountDown();
        }
    }


    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_anchor_pk_invite_accpet) {
                acceptPk();
            } else if (id == R.id.tv_anchor_pk_invite_reject) {
                rejectPk();
            }
        }
    };

    private void acceptPk() {
        if (status.isNetAvailable()) {
            EventTracker.create().setPkId(pkId).setLiveId(showMaster.getLiveId()).setRemoteLiveId(showMaster.getRemoteLineLiveId()).setAction("anchorjoinpk").report();
            // A false return only adds a failure toast; the countdown is stopped and the dialog
            // dismissed in both cases.
            if (!showMaster.ClientRemoteLinePKAgreeReq(true)) {
                ToastUtil.show(ResourceUtil.getString(R.string.anchor_pk_invite_failure));
            }
            cancelCountDown();
            dismissDialog();
        } else {
            // Without network no reply is sent, the dialog stays open and the countdown keeps
            // running; rejectPk behaves the same.
            ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
        }
    }

    private void rejectPk() {
        if (status.isNetAvailable()) {
            EventTracker.create().setPkId(pkId).setLiveId(showMaster.getLiveId()).setRemoteLiveId(showMaster.getRemoteLineLiveId()).setAction("anchorunpk").report();
            // The result of the reject request is ignored, unlike in acceptPk.
            showMaster.ClientRemoteLinePKAgreeReq(false);
            cancelCountDown();
            dismissDialog();
        } else {
            ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
        }
    }

    private void bindInitiatorInfo() {
        String userNick = "";
        String userHead = "";
        if (isInitiator) {
            userNick = getMySideAnchorName();
            userHead = getMySideAnchorUserImg();
        } else {
            userNick = getRemoteAnchorName();
            userHead = getRemoteAnchorUserImg();
        }
        FrescoImageLoader.loadImage(initiatorHeadIcon, userHead);
        tv_anchor_pk_invite_initiator_name_view.setText(userNick);
    }

    private void showPkTime() {
        // totalTime is shown after integer division by 60, e.g. 300 gives 5 and 90 gives 1. The
        // first five characters of the formatted text are then grayed, so the string resource must
        // produce at least five characters or setSpan fails.
        SpannableStringBuilder pkTimeSpan = new SpannableStringBuilder(StringFormatUtil.format(ResourceUtil.getString(R.string.anchor_pk_real_time), totalTime / 60));
        pkTimeSpan.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.gray_999999)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_anchor_pk_invite_pktime.setText(pkTimeSpan);
    }

    private void bindReceiverHeadIcon() {
        String userHead = "";
        if (!isInitiator) {
            userHead = getMySideAnchorUserImg();
        } else {
            userHead = getRemoteAnchorUserImg();
        }
        FrescoImageLoader.loadImage(receiverHeadIcon, userHead);
    }

    /**
     * Only unsubscribes and keeps the old reference, so a repeated call unsubscribes again, which
     * RxJava treats as a no-op.
     */
    public void cancelCountDown() {
        if (null != countDownSubscription) {
            countDownSubscription.unsubscribe();
        }
    }

    public void startCountDown() {
        // ticks once per second on the main thread until the reject countdown runs out
        countDownSubscription = Observable.interval(1, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error("startCountDown , " + Log.getStackTraceString(e));
                        cancelCountDown();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // aLong counts ticks from 0, and the first tick arrives after one second.
                        // With timeLeft 30 the button shows 30 down to 1 over the first 30 ticks,
                        // and the tick with aLong 30 stops the countdown. No reply is sent when it
                        // reaches zero.
                        if (timeLeft - aLong > 0) {
                            tv_anchor_pk_invite_reject.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.anchor_pk_reject), timeLeft - aLong));
                        } else {
                            cancelCountDown();
                        }
                    }

                });
    }
}
