/*
 * Base strategy for sharing an item into the in-app circle. builderShareParams copies type,
 * objectID, userId and stat_share_from from the original bundle into mShareBundle and lets
 * subclasses add a message. builderShareUI then configures the send dialog and reads that message,
 * so it depends on the params step running first. doAction validates the objectID, copies the
 * report fields from mShareBundle into members and calls reportServer. The nested ShareResult
 * turns the reply into a toast and a one-time call to the optional ShareListener. Subclasses
 * customize the flow through appendShareParams, appendShareUI and reportServer.
 */
package com.vv51.mvbox.open_api.vvcirclestrategy;

import android.os.Bundle;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.open_api.info.IReportServer;
import com.vv51.mvbox.open_api.share.BaseShare;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.http.SRsp;
import com.vv51.mvbox.society.SendInfoBuilder;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class VVCircleShareBaseStrategy implements IVVCircleShareStrategy, IReportServer {

    protected Logger mLog = Logger.getLogger(getClass());
    /**
     * This starts as the constructor argument, but builderServerParams overwrites it with the
     * bundle's "type", which is 0 if a replacing bundle lacks that key.
     */
    protected int mVVCircleShareType;
    protected final Bundle mOriBundle;

    /**
     * This is the working bundle shared by building, validation and reporting; setShareBundle can
     * swap it for another instance.
     */
    protected Bundle mShareBundle = new Bundle();
    protected SendInfoBuilder mSendInfoBuilder = new SendInfoBuilder();

    /**
     * This must run only after isParamsRight passes. It snapshots the login account ID and the
     * bundle fields that reportServer and ShareResult use, and need_toast defaults to true when
     * absent.
     */
    private void builderServerParams() {
        mLoginUserID = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class).getStringLoginAccountID();
        mObjectID = mShareBundle.getString("objectID");
        mContent = mShareBundle.getString("msg");
        mVVCircleShareType = mShareBundle.getInt("type");
        mToUserID = mShareBundle.getString("userId");
        mNeedToast = mShareBundle.getBoolean("need_toast", true);
    }


    /**
     * These stay null until doAction has passed validation and builderServerParams has filled
     * them.
     */
    protected String mLoginUserID;
    protected String mToUserID;
    protected String mObjectID;
    protected String mContent;
    //局外通知分享结果
    protected BaseShare.ShareListener mShareListener;
    protected boolean mNeedToast;

    public VVCircleShareBaseStrategy(Bundle oriBundle, int vvCircleShareType) {
        mOriBundle = oriBundle;
        mVVCircleShareType = vvCircleShareType;
    }

    /**
     * The base keys are written before appendShareParams so that a subclass can read or override
     * them; the same bundle instance is returned.
     */
    public Bundle builderShareParams() {
        mShareBundle.putInt("type", mVVCircleShareType);
        mShareBundle.putString("objectID", mOriBundle.getString("objectID"));
        mShareBundle.putString("userId", mOriBundle.getString("userId"));
        mShareBundle.putString("stat_share_from", mOriBundle.getString("stat_share_from"));
        appendShareParams();
        return mShareBundle;
    }

    /**
     * The base hook adds nothing, so "msg" stays absent unless a subclass or a replaced bundle
     * supplies it.
     */
    @Override
    public void appendShareParams() {

    }

    /**
     * The hint reads "msg" from mShareBundle, so it is null if builderShareParams has not run.
     * appendShareUI runs last so subclass titles, flags or confirm text override these defaults.
     */
    public SendInfoBuilder builderShareUI() {
        mSendInfoBuilder.setType("share_view");
        mSendInfoBuilder.setRequestCode(12049);
        mSendInfoBuilder.setFlags(25);
        mSendInfoBuilder.setConfirmText(ResourceUtil.getString(R.string.my_space_share));
        mSendInfoBuilder.setHint(mShareBundle.getString("msg"));
        appendShareUI();
        return mSendInfoBuilder;
    }

    @Override
    public void appendShareUI() {

    }


    @Override
    public void doAction() {
        share();
    }

    protected HttpApi getHttpApi() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    /**
     * The default report sends the IDs as strings together with the content and the share type;
     * subclasses replace it for endpoints that take a long ID.
     */
    protected void reportServer() {
        getHttpApi().getVVCircleShareRsp(mLoginUserID, mObjectID, mContent, mVVCircleShareType, mToUserID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareResult(mNeedToast, mLoginUserID, mToUserID, mVVCircleShareType));
    }

    /**
     * When validation fails, only an error toast appears: no fields are set, no request is sent
     * and the ShareListener is never called.
     */
    private void share() {
        if (!isParamsRight()) {
            return;
        }
        builderServerParams();
        reportServer();
    }

    private boolean isParamsRight() {
        String objectId = mShareBundle.getString("objectID");
        if (StringUtils.isEmpty(objectId)) {
            ToastUtil2.showToast(R.string.share_info_error);
            return false;
        }
        return true;
    }

    /**
     * This replaces the working bundle outright, and later builder and doAction calls read and
     * write the new one.
     */
    public void setShareBundle(Bundle bundle) {
        mShareBundle = bundle;
    }

    /**
     * ShareResult notifies this listener once and then clears it.
     */
    public void setShareListener(BaseShare.ShareListener shareListener) {
        mShareListener = shareListener;
    }

    private void showToastMsgCheckInvite(int isInvite, int strId) {
        String msg = ResourceUtil.getString(strId);
        showToastMsgCheckInvite(isInvite, msg);
    }

    private void showToastMsgCheckInvite(int isInvite, String msg) {
        ToastUtil2.showToast(replaceShareToInvite(isInvite, msg));
    }

    /**
     * Only isInvite 1 changes the text: every occurrence of the localized share word is replaced
     * by the invite word, and any other value returns msg untouched.
     */
    private String replaceShareToInvite(int isInvite, String msg) {
        if (isInvite != 1) {
            return msg;
        }
        return msg.replace(ResourceUtil.getString(R.string.share), ResourceUtil.getString(R.string.space_more_dialog_invite));
    }

    /**
     * This gives fallback text when the server sent no message. It starts as the failure string,
     * and only the listed codes replace it, so an unlisted code such as 1100 keeps the failure
     * text.
     */
    private String getVVCircleShareRetMsg(String retCode, String loginUserID, String toUserID, int shareReportOriType) {
        String msg = ResourceUtil.getString(R.string.share_failure);
        switch (retCode) {
            case "1000":
                msg = ResourceUtil.getString(R.string.share_success);
                break;
            case "1201":
                msg = getTooFrequentlyMsg(shareReportOriType, msg);
                break;
            case "1060": // 不允许转发查看
                // The text depends on whether the target user is the logged-in user.
                if (toUserID.equals(loginUserID)) {
                    msg = ResourceUtil.getString(R.string.share_can_not_share_vvcircle);
                } else {
                    msg = ResourceUtil.getString(R.string.share_can_only_listen);
                }
                break;
            case "1040":
                msg = ResourceUtil.getString(R.string.no_permission_comment);
                break;
            case "1096":
                msg = ResourceUtil.getString(R.string.discover_player_work_unexist);
                break;
        }
        return msg;
    }


    /**
     * For code 1201, this chooses the noun that fills the too-frequently template by share type.
     * Types 5, 1 and 3, and the album types 37, 42 and 2000, format the template; any other type
     * returns retMsg unchanged, which is the failure text passed in.
     */
    private String getTooFrequentlyMsg(int shareReportOriType, String retMsg) {
        String str;
        switch (shareReportOriType) {
            case 5:
                str = ResourceUtil.getString(R.string.kroom);
                retMsg = StringFormatUtil.format(ResourceUtil.getString(R.string.share_vvcircle_too_frequently), str);
                break;
            //专辑
            case 37:
            case 42:
            case 2000:
                str = ResourceUtil.getString(R.string.share_vvcircle_too_frequently_album);
                retMsg = StringFormatUtil.format(ResourceUtil.getString(R.string.share_vvcircle_too_frequently), str);
                break;
            case 1:
                str = ResourceUtil.getString(R.string.works);
                retMsg = StringFormatUtil.format(ResourceUtil.getString(R.string.share_vvcircle_too_frequently), str);
                break;
            case 3:
                str = ResourceUtil.getString(R.string.live);
                retMsg = StringFormatUtil.format(ResourceUtil.getString(R.string.share_vvcircle_too_frequently), str);
                break;
            default:
                break;
        }

        return retMsg;
    }


    /**
     * This subscriber handles the report reply. It copies the user IDs, type and toast flag when
     * it is built, but it reads and clears mShareListener on the outer strategy.
     */
    public class ShareResult extends Subscriber<SRsp> {
        private final boolean mNeedToast;
        private final String mLoginUserID;
        private final String mToUserID;
        private final int mShareType;
        /**
         * This stays 0 unless the five-argument constructor is used, so only invite-aware reports
         * get the invite wording.
         */
        private int mIsInvite;

        public ShareResult(boolean needToast, String loginUserID, String toUserID, int shareType) {
            mNeedToast = needToast;
            mLoginUserID = loginUserID;
            mToUserID = toUserID;
            mShareType = shareType;
        }

        public ShareResult(boolean needToast, String loginUserID, String toUserID, int shareType, int isInvite) {
            mNeedToast = needToast;
            mLoginUserID = loginUserID;
            mToUserID = toUserID;
            mShareType = shareType;
            mIsInvite = isInvite;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mLog.error("vvCircleShare , " + Logger.getStackTrace(e));
            if (mNeedToast) {
                showToastMsgCheckInvite(mIsInvite, R.string.share_failure);
            }
            // The listener receives false and is cleared, so it fires at most once per strategy.
            if (mShareListener != null) {
                mShareListener.onShare(false, 1);
                mShareListener = null;
            }
        }

        @Override
        public void onNext(SRsp sRsp) {
            boolean isOk;
            String msg;
            // Types 7 and 36 follow a different reply convention: success means retCode "0", only
            // the toast message is read, and generic success or failure text fills in when it is
            // empty.
            if (mShareType == 7 || mShareType == 36) {
                isOk = "0".equals(sRsp.getRetCode());
                msg = sRsp.getToatMsg();
                if (StringUtils.isEmpty(msg)) {
                    msg = isOk ? ResourceUtil.getString(R.string.share_success) : ResourceUtil.getString(R.string.share_failure);
                }
            } else {
                // Other types prefer the toast message over the ret message and map retCode to
                // local text only when both are empty. For example, retCode 1201 on type 5 with no
                // messages yields the too-frequently template filled with the kroom text.
                isOk = sRsp.isSuccess();
                msg = sRsp.getRetMsg();
                if (!StringUtils.isEmpty(sRsp.getToatMsg())) {
                    msg = sRsp.getToatMsg();
                }
                if (StringUtils.isEmpty(msg)) {
                    msg = getVVCircleShareRetMsg(String.valueOf(sRsp.getRetCode()), mLoginUserID, mToUserID, mShareType);
                }
            }
            if (mNeedToast) {
                showToastMsgCheckInvite(mIsInvite, msg);
            }

            // The listener gets isOk with a fixed second argument of 1 and is then cleared.
            if (mShareListener != null) {
                mShareListener.onShare(isOk, 1);
                mShareListener = null;
            }
        }
    }
}
