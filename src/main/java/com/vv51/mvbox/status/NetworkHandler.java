/*
 * Tracks whether the device has no network, Wi-Fi or non-Wi-Fi, and converts that state into a
 * usability value for each use type. The cached state is re-read by onNetChanged in three cases:
 * on a connectivity broadcast, when the app enters RESUME, or on a throttled recheck posted from
 * isNetAvailable. When the state changes, it reports statistics and fires eNetStateChanged events
 * through EventCenter. networkFilter answers a NetFilterCallback at once, or on mobile data with
 * the Wi-Fi-only setting on, shows a confirm dialog and answers from the user's choice. init must
 * run first because it supplies the context and ServiceFactory; destroy removes both
 * registrations.
 */
package com.vv51.mvbox.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import androidx.fragment.app.DialogFragment;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.player.record.RecordActivity;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.setting.ctrl.ISetting;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.stat.module.StatModule;
import com.vv51.mvbox.util.NetTypeHelper;
import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.vvlive.AppStateManage;

import java.util.Observable;
import java.util.Observer;

import logging.Logger;

import hf.ConfirmDialogFragment;

public class NetworkHandler {
    private Logger log = Logger.forClass(NetworkHandler.class);

    public enum NetState {
        eNone,
        eWifi,
        eNoWifi
    }

    /**
     * Epoch milliseconds of the last recheck that shouldRecheck allowed; 0 until the first one.
     */
    private long lastCheckTime;
    private ServiceFactory serviceFactory = null;
    /**
     * Starts as eWifi and is overwritten by init. It is volatile so that reads on other threads
     * see the latest value written by onNetChanged.
     */
    private volatile NetState netState = NetState.eWifi;
    private Context context = null;

    /**
     * No network disables every use type and Wi-Fi enables every type. On mobile data, type 3 is
     * always enabled; other types prompt only if their Wi-Fi-only setting is on. Example: eNoWifi,
     * type 1 and play-in-Wi-Fi set gives ePrompt.
     */
    private NetUsable computeNetUsable(NetState netState, int nUserType) {
        switch (netState) {
            case eNone:
                return NetUsable.eDisable;
            case eWifi:
                return NetUsable.eEnable;
            case eNoWifi:
                if (3 == nUserType)
                    return NetUsable.eEnable;

                return isWifiOnlyEnabled(nUserType) ? NetUsable.ePrompt : NetUsable.eEnable;
            default:
                return NetUsable.eDisable;
        }
    }

    /**
     * NetStateEvent receives the new value first and the old value second.
     */
    private void fireNetStateChanged(NetUsable oldNetUsable, NetUsable newNetUsable, int nUseType) {
        serviceFactory.getServiceProvider(EventCenter.class).fireEvent(EventId.eNetStateChanged,
                new NetStateEvent(newNetUsable, oldNetUsable, nUseType));
    }

    /**
     * Posts the refresh to the main thread, so any thread may request it.
     */
    private void postRefreshNetState() {
        VVApplication.getApplicationLike().runOnMainThread(this::refreshNetState);
    }

    /**
     * Chooses the message by use type: 1 play, 2 download/upload, 5 update, anything else a
     * generic hint. Replaces any dialog already shown under the same tag, then passes the user's
     * choice to the callback.
     */
    private void showNetPromptDialog(NetFilterCallback netFilterCallback) {
        String strContent;
        if (1 == netFilterCallback.getUseType())
            strContent = context.getString(R.string.play_in_wifi);
        else if (2 == netFilterCallback.getUseType())
            strContent = context.getString(R.string.down_up_in_wifi);
        else if (5 == netFilterCallback.getUseType())
            strContent = context.getString(R.string.update_in_wifi);
        else
            strContent = context.getString(R.string.hint);

        // With no current activity, the method returns without showing a dialog and without
        // answering the callback.
        FragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity == null) {
            log.warn("network showDialog2 activity is null");
            return;
        }

        // Dismisses any previous prompt and flushes the transaction, so only one dialog with this
        // tag is on screen.
        DialogFragment fragment = (ConfirmDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AuthorizedPromptDialog2");
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }

        ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance("", strContent,
                3, 2);
        confirmDialog.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onConfirm(ConfirmDialogFragment dialog) {
                // Confirming turns off the matching Wi-Fi-only setting (play for type 1, download
                // for types 2 and 5), so later checks for that type stop prompting. It then
                // answers eTure.
                ISetting setting = getSetting();
                if (setting != null) {
                    if (1 == netFilterCallback.getUseType())
                        setting.setPlayInWifi(false);
                    else if (2 == netFilterCallback.getUseType() || 5 == netFilterCallback.getUseType())
                        setting.setDownInWifi(false);
                }
                netFilterCallback.onFilterReturn(NetFilterCallback.ReturnValue.eTure);
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onCancel(ConfirmDialogFragment dialog) {
                // Cancelling answers eCancle, and also closes the current activity if it is a
                // RecordActivity.
                netFilterCallback.onFilterReturn(NetFilterCallback.ReturnValue.eCancle);

                BaseFragmentActivity baseFragmentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                if (baseFragmentActivity instanceof RecordActivity)
                    baseFragmentActivity.finish();

                dialog.dismissAllowingStateLoss();
            }
        });
        confirmDialog.show(activity.getSupportFragmentManager(), "AuthorizedPromptDialog2");
    }

    private boolean isConnected(NetState netState) {
        return netState == NetState.eWifi || netState == NetState.eNoWifi;
    }

    private ISetting getSetting() {
        return serviceFactory.getServiceProvider(ISetting.class);
    }

    /**
     * Play uses the play setting for type 1; types 2 and 5 use the download setting. Any other
     * type, or a missing ISetting service, counts as unrestricted.
     */
    private boolean isWifiOnlyEnabled(int type) {
        ISetting iSetting = getSetting();
        if (iSetting == null) {
            return false;
        } else if (type == 1) {
            return iSetting.isPlayInWifi();
        } else if (type == 2 || type == 5) {
            return iSetting.isDownInWifi();
        }

        return false;
    }

    // Only recheck while the network is considered unavailable, at most once per second
    private boolean shouldRecheck(boolean bIsNetAvalible) {
        // lastCheckTime moves only when the method returns true, so at most one recheck runs per
        // 1000 ms. Example: calls at t, t+400 and t+1200 allow rechecks at t and t+1200.
        long nowTime = System.currentTimeMillis();
        if (bIsNetAvalible || nowTime - lastCheckTime < 1000)
            return false;

        lastCheckTime = nowTime;
        return true;
    }

    /**
     * NetTypeHelper type 0 maps to eNoWifi and 1 to eWifi; any other value maps to eNone.
     */
    private NetState getCurrentNetState() {
        NetState netState = NetState.eNone;
        switch (NetTypeHelper.getInstance().getNetType()) {
            case 0:
                netState = NetState.eNoWifi;
                break;
            case 1:
                netState = NetState.eWifi;
                break;
            default:
                break;
        }
        return netState;
    }

    private void refreshNetState() {
        onNetChanged();
    }

    /**
     * Every connectivity broadcast re-reads the state; the action is only logged.
     */
    private BroadcastReceiver netChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            log.info("Network state from broadcast: " + action);
            onNetChanged();
        }
    };

    /**
     * Last app state seen by the observer, used so that repeated notifications of the same state
     * are ignored.
     */
    private AppStateManage.AppState appState = AppStateManage.AppState.INIT;
    private Observer appStateObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            if (o instanceof AppStateManage) {
                // The argument is an AppState ordinal. Out-of-range values are dropped, and only a
                // transition into RESUME re-reads the network.
                int value = (Integer) arg;
                if (value >= 0 && value < AppStateManage.AppState.values().length) {
                    AppStateManage.AppState state = AppStateManage.AppState.values()[value];
                    if (state != appState) {
                        appState = state;
                        if (state == AppStateManage.AppState.RESUME) {
                            log.info("AppStateManage on resume and onNetChanged");
                            onNetChanged();
                        }
                    }
                }
            }
        }
    };


    /**
     * Both kinds of connection are reported as connected along with the state name; eNone is
     * reported as disconnected with no name.
     */
    private void reportNetState(NetState netState) {
        if (netState == NetState.eWifi || netState == NetState.eNoWifi) {
            StatReporter4.reportNetConnected(true, netState.name());
        } else {
            StatReporter4.reportNetConnected(false, null);
        }
    }

    private void registerNetReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(netChangeReceiver, intentFilter);
    }

    /**
     * An unconnected reading is reported every time, even when unchanged. Everything after that
     * runs only when the fresh state differs from the cached one.
     */
    private void onNetChanged() {
        NetState oldNetState = netState;
        NetState newNetState = getCurrentNetState();
        log.info("onNetChanged oldNetState=" + oldNetState + "; newNetState=" + newNetState);

        if (!isConnected(newNetState)) {
            StatReporter4.reportNetUnavailable(newNetState);
        }


        if (oldNetState == newNetState) {
            return;
        }

        reportNetState(newNetState);
        // The cache is updated before the events fire, so listeners that call getNetUsable see the
        // new state.
        netState = newNetState;

        // Evaluates types 1 to 4. Types 1 to 3 fire only when their usability changes; type 4
        // fires on every state change. Example: going from eWifi to eNoWifi with play-in-Wi-Fi on
        // fires type 1 (eEnable to ePrompt), skips type 3 (stays eEnable), and fires type 4. Type
        // 5 is never evaluated here.
        for (int nUserType = 1; nUserType <= 4; nUserType++) {
            NetUsable oldNetUsable = computeNetUsable(oldNetState, nUserType);
            NetUsable newNetUsable = computeNetUsable(newNetState, nUserType);
            if (4 != nUserType && oldNetUsable == newNetUsable) {
                continue;
            }
            fireNetStateChanged(oldNetUsable, newNetUsable, nUserType);
        }
        StatModule.setNetType(NetInformation.getNetType());
    }

    /**
     * Seeds the cached state directly, without firing events or reporting a change.
     */
    public void init(Context context, ServiceFactory serviceFactory) {
        this.context = context;
        this.serviceFactory = serviceFactory;

        registerNetReceiver();

        AppStateManage.getInstance().addObserver(appStateObserver);

        netState = getCurrentNetState();
        StatModule.setNetType(NetInformation.getNetType());
    }

    /**
     * Unregisters the receiver only when init has supplied a context.
     */
    public void destroy() {
        if (context != null && netChangeReceiver != null)
            context.unregisterReceiver(netChangeReceiver);
        AppStateManage.getInstance().deleteObserver(appStateObserver);
    }

    public NetUsable getNetUsable(int nUseType) {
        return computeNetUsable(netState, nUseType);
    }

    /**
     * Fires a one-off eEnable-to-ePrompt event for a single use type, only when asked to prompt
     * while on mobile data. The cached state is not changed.
     */
    public void setNetUsePrompt(boolean ePrompt, int nUseType) {
        if (ePrompt && netState == NetState.eNoWifi) {
            fireNetStateChanged(NetUsable.eEnable, NetUsable.ePrompt, nUseType);
        }
    }

    /**
     * Answers from the cached state. If that says unavailable, it posts a refresh at most once per
     * second; before init, it reports a stack trace instead. The current call still returns the
     * old answer.
     */
    public boolean isNetAvailable() {
        boolean bState = isConnected(netState);
        if (shouldRecheck(bState)) {
            if (serviceFactory != null)
                postRefreshNetState();
            else
                StatReporter4.reportNetCheckError(Logger.getStackTraceString(new Exception()));
        }
        return bState;
    }

    public boolean isWifi() {
        return netState == NetState.eWifi;
    }

    public boolean isNoWifi() {
        return netState == NetState.eNoWifi;
    }

    /**
     * Answers synchronously in every case except mobile data with the type's Wi-Fi-only setting
     * on, where the answer waits for the dialog.
     */
    public void networkFilter(NetFilterCallback netFilterCallback) {
        log.info("networkFilter");
        if (netFilterCallback == null) {
            log.info("callback is null, return");
            return;
        }
        switch (netState) {
            case eNone:
                netFilterCallback.onFilterReturn(NetFilterCallback.ReturnValue.eCancle);
                break;
            case eWifi:
                netFilterCallback.onFilterReturn(NetFilterCallback.ReturnValue.eTure);
                break;
            case eNoWifi:
                if (isWifiOnlyEnabled(netFilterCallback.getUseType()))
                    showNetPromptDialog(netFilterCallback);
                else
                    netFilterCallback.onFilterReturn(NetFilterCallback.ReturnValue.eTure);
                break;
        }
    }
}
