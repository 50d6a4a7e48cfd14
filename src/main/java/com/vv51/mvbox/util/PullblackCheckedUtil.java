/*
 * Checks whether a blacklist relation exists between the logged-in account and a target user
 * before an action such as follow, share or gift. checkBlacklist answers true at once through the
 * callback when nobody is logged in, the network is down or the target id is "0". Otherwise it
 * asks the HTTP data source and reports the answer on the main thread. The last answer is kept in
 * allowed, and isAllowed returns it later without a new request.
 */
package com.vv51.mvbox.util;

import android.text.TextUtils;
import android.util.Log;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.RelationRsp;
import com.vv51.mvbox.status.Status;

import rx.android.schedulers.AndroidSchedulers;

public class PullblackCheckedUtil {

    public enum OperationType {
        NO_OP, FOLLOW_OP, SHARE_OP, GIFT_OP, PRAISE_OP, EXPORT_OP, COMMENT_OP,CHORUS_OP, COLLECTION_OP,
    }

    public interface OperationCallback {
        void OperationResult(boolean ret);
    }

    private logging.Logger log = logging.Logger.forName(getClass().getName());
    private OperationType operationType;
    /**
     * Stays "0" until a request gets past the early checks, then holds the logged-in account id
     * for every later request on this instance.
     */
    private String accountId = "0";
    private OperationCallback callback = null;
    private DataSourceHttpApi httpApi = null;
    private LoginManager loginManager = null;
    /**
     * Result of the most recent completed check; it starts true, so isAllowed permits actions
     * before any check has finished.
     */
    private boolean allowed = true;
    private Status status = null;

    public PullblackCheckedUtil() {
        httpApi = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
    }

    private String getOperationToast(OperationType operationType) {
        String toast;
        toast = ResourceUtil.getString(R.string.op_blacklist_toast);
        return toast;
    }

    private void requestBlacklistRelation(String targetUserId) {
        final OperationCallback callback = this.callback;
        final OperationType operationType = this.operationType;
        httpApi.getBlacklistRsp(accountId, targetUserId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<RelationRsp>() {
                    @Override
                    public void onCompleted() {
                        log.info("reqBlackListRelation onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error(e, "reqBlackListRelation , " + Log.getStackTraceString(e));
                        if (callback != null) {
                            callback.OperationResult(true);
                        }
                        allowed = true;
                    }

                    @Override
                    public void onNext(RelationRsp relationRsp) {
                        // relation 2 or 3 means a blacklist exists between the two users
                        int relation = relationRsp.getRelation();
                        // For example, relation 3 gives allow false, a toast and
                        // OperationResult(false), while relation 1 gives OperationResult(true).
                        boolean allow = (2 == relation || 3 == relation) ? false : true;
                        // Stored even when no callback was given, so isAllowed sees the result
                        // either way; the toast, however, is shown only when a callback exists.
                        allowed = allow;
                        if (callback != null) {
                            if (!allow) {
                                ToastUtil.show(getOperationToast(operationType));
                            }
                            callback.OperationResult(allow);
                        }
                    }
                });

    }

    private void setCallback(OperationCallback callback) {
        this.callback = callback;
    }

    /**
     * Each early exit reports true; when httpApi is null it returns without calling the callback
     * at all.
     */
    public void checkBlacklist(OperationType operationType, String targetUserId, OperationCallback callback) {
        if (httpApi == null) {
            return;
        }
        if (loginManager != null && !loginManager.hasAnyUserLogin()) {
            if (callback != null) {
                callback.OperationResult(true);
            }
            return;
        }
        if (status != null && !status.isNetAvailable()) {
            if (callback != null) {
                callback.OperationResult(true);
            }
            return;
        }
        if (TextUtils.equals(targetUserId, "0")) {
            if (callback != null) {
                callback.OperationResult(true);
            }
            return;
        }

        // Once set to anything other than "0", the id is not read again, so a later change of
        // logged-in account keeps the old id here.
        if (TextUtils.equals(accountId, "0")) {
            accountId = loginManager.getStringLoginAccountID();
        }
        // Captured per request, so when checks overlap, each response reaches the callback and
        // type of its own check.
        this.operationType = operationType;
        setCallback(callback);
        requestBlacklistRelation(targetUserId);
    }

    /**
     * Returns the stored answer of the last check without a request; with no network it permits
     * the action, and when the action is refused it also shows the blacklist toast.
     */
    public boolean isAllowed(OperationType operationType) {
        if (!status.isNetAvailable()) {
            return true;
        }
        if (!allowed) {
            ToastUtil.show(getOperationToast(operationType));
        }
        return allowed;
    }
}
