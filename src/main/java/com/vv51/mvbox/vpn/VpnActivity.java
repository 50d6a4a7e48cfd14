/*
 * Main VPN screen. It hosts MainFragment and listens on EventBus for traffic statistics. When the
 * base activity reports its service as created, it runs a one-time start-up. That start-up
 * schedules the forbidden-access check and, in the app's main process only, fetches a remote
 * status on a background scheduler. onCreate calls onServiceCreated itself if the service already
 * exists, and otherwise leaves it to the base class; serviceInitialized makes the start-up run
 * once either way.
 */
package com.vv51.mvbox.vpn;

import android.app.VvTabChildActivity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import b9.RemoteStatusProvider;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.AccessGuard;
import com.valviza.unblock.free.accelerator.top.main.MainFragment;
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper;
import com.vv51.base.util.StatusBarType;
import com.vv51.base.util.StatusBarConfig;
import com.vv51.mvbox.swipeback.hooker.SwipeBackHookStyle;
import com.vv51.mvbox.util.HttpResponseChecker;

import schedulers.SchedulerProvider;

import logging.Logger;

import app.dialog2.ForbiddenDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ns.RemoteStatusHandler;
import ns.TrafficStatEvent;

import org.greenrobot.eventbus.ThreadMode;

import r9.LogUploader;

import rx.Observable;

import swipeback.SwipeBackSupport;

@StatusBarConfig(isDark = true, type = StatusBarType.PIC)
public class VpnActivity extends VvTabChildActivity implements SwipeBackSupport {

    /**
     * Process name from getProcessName, cached after the first non-empty result; an empty result
     * is not cached, so the next call asks again.
     */
    private String cachedPackageName;
    private boolean serviceInitialized = false;
    private final Logger log = Logger.getLogger(VpnActivity.class);

    private void logThrowable(Throwable th) {
        log.error(th.getMessage());
    }

    /**
     * Loads through RemoteStatusProvider off the main thread and hands the result to
     * RemoteStatusHandler on SchedulerProvider.scheduler(). Failures are only logged, and other
     * processes skip the work entirely.
     */
    private void checkRemoteStatus() {
        if(isSelfPackage()) {
            Observable.fromCallable(RemoteStatusProvider.Companion::load)
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.scheduler())
                .subscribe(RemoteStatusHandler::onStatus, this::logThrowable);
        }
    }

    private void showForbiddenDialog() {
        if(AccessGuard.Companion.isForbidden()) {
            // Looks the dialog up by tag so that repeated calls while it is showing don't stack a
            // second copy.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("ForbiddenDialog");
            if(fragment != null && fragment.isAdded()) {
                return;
            }
            new ForbiddenDialogFragment().show(getSupportFragmentManager(), "ForbiddenDialog");
        }
    }

    @Override
    @NonNull
    public SwipeBackHookStyle getSwipeBackHookStyle() {
        return SwipeBackHookStyle.NONE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state means the system recreated this activity, so it is closed instead. Returning
        // here skips layout, fragment setup and EventBus registration.
        if(savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_vpn);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, MainFragment.newInstance(false)).commit();
        if(isServiceCreated()) {
            onServiceCreated();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Traffic is reported to LogUploader under args_traffic only
     * while the VPN is running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrafficStatEvent event) {
        if(V2RayConnectHelper.INSTANCE.isVpnRunning()) {
            log.info("logupload_traffic_stat_start_" + event.getTraffic());
            Bundle arg = new Bundle();
            arg.putLong("args_traffic", event.getTraffic());
            LogUploader.Companion.upload(this, 58, "", arg);
        }
    }

    @Override
    protected void onServiceCreated() {
        super.onServiceCreated();
        if(serviceInitialized) {
            return;
        }
        serviceInitialized = true;
        AccessGuard.validInTenSeconds(this::showForbiddenDialog);
        checkRemoteStatus();
    }

    public String resolvePackageName() {
        if (!TextUtils.isEmpty(cachedPackageName)) return cachedPackageName;
        return cachedPackageName = HttpResponseChecker.getProcessName();
    }

    /**
     * True only when the process name is non-empty and equals the package name, which on Android
     * is the name of the app's default process.
     */
    public boolean isSelfPackage() {
        String pack = resolvePackageName();
        return !TextUtils.isEmpty(pack) && pack.equals(getPackageName());
    }

    @Override
    public String pageName() {
        return "vpn";
    }
}
