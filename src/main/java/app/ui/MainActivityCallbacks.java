/*
 * One object serves several MainActivity callbacks, and kind picks the branch onChanged takes. As
 * an androidx Observer it reacts to observed values; as an rx Action1 it forwards app events; as
 * an ActivityResultCallback it handles the VPN permission result. call and onActivityResult ignore
 * kind. Each branch casts the value to the type it expects, so pairing a kind with the wrong data
 * throws ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;
import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.MainActivity;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean;
import com.belvetec.ang.dto.AppInfo;

import java.util.List;

import logging.Logger;
import rx.functions.Action1;
import app.config2.ConfigStore;
import app.dialog2.PraiseDialogFragment;
import app.dialog2.VersionUpdateDialogFragment;
import app.event.AppEvent;
import loghub.LogHolder;
import com.vv51.mvbox.util.ResourceUtil;
import tracking.EventTracker;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityCallbacks implements Observer, Action1,
        ActivityResultCallback {
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void call(Object value) {
        AppEvent event = (AppEvent) value;
        // The value is cast to AppEvent but not passed on, since handleAppEvent takes no argument;
        // a value of any other type throws here.
        activity.handleAppEvent();
    }

    @Override
    public void onChanged(Object value) {
        Object it;
        // Kinds 2 and 3 have no case. Like any other unlisted kind, they fall to default and are
        // treated as the rate-dialog Boolean.
        switch (kind) {
            case 0:
                Boolean flag = (Boolean) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(flag, "it");
                // true leads to onForbidden. false logs through the activity's ad logger tag and
                // then continues with the second init step.
                if (flag) {
                    activity.onForbidden();
                } else {
                    Logger adLogger = activity.adLogger;
                    Object[] args = new Object[0];
                    LogHolder factory = LogHolder.factory;
                    String tag = adLogger.tag;
                    factory.logger.logFormat(tag, "checkIsForbiddenFirst api request false continueInitSecond", args);
                    activity.continueInitSecond();
                }
                break;
            case 1:
                List list = (List) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null list is ignored, so the activity keeps its previous list.
                if (list != null) {
                    activity.onListChanged(list);
                }
                break;
            case 4:
                // The server-country screen sets a country entry here: the line name then shows the hint.
                ServerConfigListBean.ServerConfigBean bean = value instanceof ServerConfigListBean.ServerConfigBean ? (ServerConfigListBean.ServerConfigBean) value : null;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String hint = ResourceUtil.getString(R.string.select_lines_hint);
                // A value of any other type fails the instanceof check and also shows the hint.
                String linkName = bean != null ? bean.getLinkName() : hint;
                activity.binding.lineName.setText(linkName);
                break;
            case 5:
                Integer integer = (Integer) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(integer, "it");
                int intValue = integer;
                // Only 1 and 2 show the update dialog, and 2 makes it forced; any other value does
                // nothing.
                if (intValue == 1 || intValue == 2) {
                    boolean isForce = integer == 2;
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog");
                    // A dialog is shown only when no fragment with this tag is already added, so
                    // repeated emissions don't stack dialogs.
                    if (fragment == null || !fragment.isAdded()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_force", isForce);
                        VersionUpdateDialogFragment instance = new VersionUpdateDialogFragment();
                        instance.setArguments(bundle);
                        instance.show(activity.getSupportFragmentManager(), "VersionUpdateDialog");
                    }
                }
                break;
            case 6:
                it = (Integer) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                activity.onStatusChanged((Integer) it);
                break;
            case 7:
                AppInfo info = (AppInfo) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.binding.appIcon.setImageURI(Uri.parse(info.getAppIcon()));
                break;
            case 8:
                AppInfo appInfo = (AppInfo) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.binding.secondAppIcon.setImageURI(Uri.parse(appInfo.getAppIcon()));
                break;
            default:
                Boolean isShowRate = (Boolean) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(isShowRate, "it");
                // Only true shows the praise dialog, with IS_AUTO set; false does nothing.
                if (isShowRate) {
                    Bundle data = new Bundle();
                    data.putBoolean("IS_AUTO", true);
                    PraiseDialogFragment instance2 = new PraiseDialogFragment();
                    instance2.setArguments(data);
                    instance2.show(activity.getSupportFragmentManager(), "PraiseDialog");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(Object value) {
        ActivityResult it = (ActivityResult) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // RESULT_OK stores true, tracks is_open true and continues via onVpnPermissionGranted. Any
        // other code, cancel included, stores false and tracks is_open false without calling the
        // activity. If the store is null, nothing is stored, but the event is still tracked.
        if (it.getResultCode() == Activity.RESULT_OK) {
            MMKV mmkv = ConfigStore.INSTANCE.getConfigStore();
            if (mmkv != null) {
                mmkv.encode("key_vpn_permission", true);
            }
            JSONObject params = new JSONObject();
            params.put("is_open", Boolean.TRUE);
            EventTracker.track("vpn_permission", params);
            activity.onVpnPermissionGranted();
        } else {
            MMKV mmkv = ConfigStore.INSTANCE.getConfigStore();
            if (mmkv != null) {
                mmkv.encode("key_vpn_permission", false);
            }
            JSONObject params = new JSONObject();
            params.put("is_open", Boolean.FALSE);
            EventTracker.track("vpn_permission", params);
        }
    }

}
