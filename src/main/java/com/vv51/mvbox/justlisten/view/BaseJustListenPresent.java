/*
 * Base presenter that holds a context, the current work and the Status service, and gives
 * subclasses two guards. isActionBlocked runs its checks in order and stops at the first one that
 * blocks: a missing work or avid, a fast double click, no network, and then a dead activity.
 * checkAvidChanged tells whether the work now held differs from an avid remembered earlier.
 */
package com.vv51.mvbox.justlisten.view;

import android.content.Context;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.UserWorkBean;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.AppConfig;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import presenter.OpenGroupPresenterContract;

public class BaseJustListenPresent implements OpenGroupPresenterContract {
    protected Logger logger = Logger.getLogger(getClass());
    protected Context context;
    protected UserWorkBean userWork;
    protected Status status;

    public BaseJustListenPresent(Context context) {
        this.context = context;
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
    }

    /**
     * A null work or an empty avid counts as invalid. The error is always logged, but the toast
     * appears only in debug builds.
     */
    private boolean isUserWorkInvalid() {
        boolean notEffectiveUserWork = userWork == null || StringUtils.isEmpty(userWork.getAvidString());
        if (notEffectiveUserWork) {
            logger.error("listen notEffectiveUserWork is null or avid is null");
            if (AppConfig.DEBUG) {
                ToastUtil2.showToastRes(R.string.invalid_parameters);
            }
        }
        return notEffectiveUserWork;
    }

    private boolean checkNetworkUnavailable() {
        if (!status.isNetAvailable()) {
            ToastUtil2.showToastRes(R.string.http_network_failure);
            return true;
        }
        return false;
    }

    /**
     * Short-circuit order matters here: the double-click and network checks run only once the work
     * is valid. The cast requires context to be a BaseFragmentActivity.
     */
    protected boolean isActionBlocked() {
        return isUserWorkInvalid() || DensityUtil.isFastDoubleClick()
                || checkNetworkUnavailable() || !ActivityUtil.isActivityAlive(((BaseFragmentActivity) context));
    }

    /**
     * oldAvid must be non-null, and a null userWork counts as unchanged. Example: oldAvid "12"
     * checked against a work whose avid string is "34" logs, shows a toast and returns true.
     */
    protected boolean checkAvidChanged(String oldAvid) {
        if (userWork != null && !oldAvid.equals(userWork.getAvidString())) {
            logger.warn(getClass().getSimpleName() + " change avid , old_avid " + oldAvid + " , new_avid = " + userWork.getAvid());
            ToastUtil2.showToastRes(R.string.listen_change_avid);
            return true;
        }
        return false;
    }
}
