package app.ui;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;
import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.MainActivity;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean;
import com.belvetec.ang.dto.AppInfo;

import java.util.List;

import logging.Logger;
import app.callback.ActivityCallback;
import app.config2.ConfigStore;
import app.dialog2.PraiseDialogFragment;
import app.dialog2.VersionUpdateDialogFragment;
import app.event.AppEvent;
import app.logger.Logger2;
import app.logging.LogFactory;
import app.logholder.LogHolder;
import com.vv51.mvbox.util.ResourceUtil;
import app.tracking.EventTracker;
import pd.e_2;
import zd.f_2;

/**
 * One object serves several roles, and kind picks which value or event it handles. Each
 * registration must pass the kind that matches the type of value it will receive, or the cast in
 * that branch throws.
 */
public final class MainActivityCallbacks implements Observer, ActivityCallback,
        ActivityResultCallback {
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Hands control back to the activity. The event object itself is never read.
     */
    @Override
    public void call(Object value) {
        AppEvent event = (AppEvent) value;
        MainActivity this$0 = activity;
        this$0.handleAppEvent();
    }

    /**
     * The value is cast according to kind. Kinds 2 and 3 have no case of their own, so like any
     * unlisted kind they land in the rate-dialog default branch.
     */
    @Override
    public void onChanged(Object value) {
        Object it;
        switch (kind) {
            case 0:
                MainActivity this$0 = activity;
                Boolean flag = (Boolean) value;
                f_2.d(this$0, "this$0");
                f_2.c(flag, "it");
                // true goes to onForbidden. false logs the result and moves on to the second init
                // step, so exactly one of the two paths runs.
                if (flag) {
                    this$0.onForbidden();
                } else {
                    Logger adLogger = this$0.adLogger;
                    Object[] args = new Object[0];
                    LogFactory factory = LogHolder.factory;
                    String tag = adLogger.tag;
                    ((Logger2) factory.logger).log(tag, "checkIsForbiddenFirst api request false continueInitSecond", args);
                    this$0.continueInitSecond();
                }
                break;
            case 1:
                MainActivity this$02 = activity;
                List list = (List) value;
                f_2.d(this$02, "this$0");
                // A null list is ignored, so whatever the activity last received stays in place.
                if (list != null) {
                    this$02.onListChanged(list);
                }
                break;
            case 4:
                MainActivity this$03 = activity;
                ServerConfigListBean.ServerConfigBean bean = (ServerConfigListBean.ServerConfigBean) value;
                f_2.d(this$03, "this$0");
                String hint = ResourceUtil.getString(R.string.select_lines_hint);
                // With no server selected (null bean), the line label shows the select-lines hint
                // string instead of a link name.
                String linkName = bean != null ? bean.getLinkName() : hint;
                this$03.binding.lineName.setText(linkName);
                break;
            case 5:
                FragmentActivity this$04 = activity;
                Integer integer = (Integer) value;
                f_2.d(this$04, "this$0");
                f_2.c(integer, "it");
                int intValue = integer;
                // Only 1 and 2 lead to an update dialog, with 2 marking it as forced. Any other
                // value does nothing.
                if (intValue == 1 || intValue == 2) {
                    boolean isForce = integer == 2;
                    // The dialog is looked up by the same tag it is shown under. A new one is only
                    // created when none is found or the found one fails the checks below, so
                    // repeated values do not stack dialogs.
                    Fragment fragment = this$04.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog");
                    if (fragment == null || fragment.s == null || !fragment.k) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_force", isForce);
                        VersionUpdateDialogFragment instance = new VersionUpdateDialogFragment();
                        instance.k0(bundle);
                        instance.w0(this$04.getSupportFragmentManager(), "VersionUpdateDialog");
                    }
                }
                break;
            case 6:
                MainActivity this$05 = activity;
                it = (Integer) value;
                f_2.d(this$05, "this$0");
                f_2.c(it, "it");
                this$05.onStatusChanged((Integer) it);
                break;
            case 7:
                MainActivity this$06 = activity;
                AppInfo info = (AppInfo) value;
                f_2.d(this$06, "this$0");
                // The stored icon string is handed to the image view as a URI.
                this$06.binding.appIcon.setImageURI(Uri.parse(info.getAppIcon()));
                break;
            case 8:
                MainActivity this$07 = activity;
                AppInfo appInfo = (AppInfo) value;
                f_2.d(this$07, "this$0");
                this$07.binding.secondAppIcon.setImageURI(Uri.parse(appInfo.getAppIcon()));
                break;
            // Also reached by every kind without its own case. A true value opens the rate dialog
            // with IS_AUTO set. False does nothing.
            default:
                FragmentActivity this$08 = activity;
                Boolean isShowRate = (Boolean) value;
                f_2.d(this$08, "this$0");
                f_2.c(isShowRate, "it");
                if (isShowRate) {
                    Bundle data = new Bundle();
                    data.putBoolean("IS_AUTO", true);
                    PraiseDialogFragment instance2 = new PraiseDialogFragment();
                    instance2.k0(data);
                    instance2.w0(this$08.getSupportFragmentManager(), "PraiseDialog");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(Object value) {
        ActivityResult it = (ActivityResult) value;
        MainActivity this$0 = activity;
        f_2.d(this$0, "this$0");
        if (it.a == -1) {
            MMKV mmkv = (MMKV) ((e_2) ConfigStore.mmkvLazy).getValue();
            // If the store is null, the flag is not saved, but tracking and the follow-up call
            // still run.
            if (mmkv != null) {
                mmkv.encode("key_vpn_permission", true);
            }
            JSONObject params = new JSONObject();
            params.put("is_open", Boolean.TRUE);
            EventTracker.track("vpn_permission", params);
            this$0.onVpnPermissionGranted();
        } else {
            MMKV mmkv = (MMKV) ((e_2) ConfigStore.mmkvLazy).getValue();
            if (mmkv != null) {
                mmkv.encode("key_vpn_permission", false);
            }
            JSONObject params = new JSONObject();
            params.put("is_open", Boolean.FALSE);
            EventTracker.track("vpn_permission", params);
        }
    }

}
