/*
 * RelativeLayout base for the anchor PK dialog views. On construction it looks up ShowMaster and
 * Status from the application's service factory and takes a snapshot of the remote anchor from the
 * current line state. The own side's id, name and avatar are read live from ShowMaster each time,
 * while the remote side comes from that snapshot; subclasses may override the remote getters. The
 * hosting dialog fragment is handed in through setShowAnchorPKDialog so the view can dismiss it.
 */
package com.vv51.mvbox.vvlive.anchorpk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineState;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

public class AnchorPKBaseView extends RelativeLayout {
    protected ShowMaster showMaster;
    protected Status status;
    /**
     * Payload from the Object constructor. It is assigned after initData, so only code that runs
     * after this constructor, such as a subclass constructor, sees it.
     */
    protected Object data;
    protected AnchorPKDialogFragment showAnchorPKDialog;
    private LiveUser remoteUser;

    public AnchorPKBaseView(Context context) {
        super(context);
        initData(context, null);
    }

    public AnchorPKBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    public AnchorPKBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    public AnchorPKBaseView(Context context, Object data) {
        super(context);
        initData(context, null);
        this.data = data;
    }

    private void initData(Context context, AttributeSet attrs) {
        showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        // The remote anchor is captured only here; a later change of line state does not reach the
        // remote getters.
        RemoteLineState remoteLineState = showMaster.getRemoteLineState();
        if (remoteLineState != null && remoteLineState.getLined_room() != null) {
            remoteUser = remoteLineState.getLined_room().getAnchorinfo();
        }
    }

    /**
     * Does nothing until setShowAnchorPKDialog has been called. dismissAllowingStateLoss lets the
     * dismissal go through even after the host's state has been saved.
     */
    protected void dismissDialog() {
        if (showAnchorPKDialog != null) {
            showAnchorPKDialog.dismissAllowingStateLoss();
        }
    }

    protected long getMySideAnchorId() {
        return showMaster.getAnchorId();
    }

    protected String getMySideAnchorName() {
        return showMaster.getUserName();
    }

    protected String getMySideAnchorUserImg() {
        return showMaster.getHeadUrl();
    }

    /**
     * 0 here and the empty strings below mean no lined room was known when the view was
     * constructed.
     */
    protected long getRemoteAnchorId() {
        if (remoteUser != null) {
            return remoteUser.getUserID();
        }
        return 0;
    }

    protected String getRemoteAnchorName() {
        if (remoteUser != null) {
            return remoteUser.getNickName();
        }
        return "";
    }

    protected String getRemoteAnchorUserImg() {
        if (remoteUser != null) {
            return remoteUser.getUserImg();
        }
        return "";
    }

    protected void setShowAnchorPKDialog(AnchorPKDialogFragment dialog) {
        this.showAnchorPKDialog = dialog;
    }
}
