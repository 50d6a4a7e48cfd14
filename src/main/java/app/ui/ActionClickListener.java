package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.valviza.unblock.free.accelerator.top.proxyapp.ProxyAppActivity;

import proxy.ProxyConfig;
import app.report.AnalyticsReporter;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind picks the action. 0 dismisses the dialog. 1 sets the switch state true and stores
 * server_select_global as false. 2 reports and opens ProxyAppActivity. Any other value sets the
 * switch false and the flag true.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final ModelSwitchDialog owner;

    public ActionClickListener(ModelSwitchDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismiss();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                AnalyticsReporter.INSTANCE.reportClick("mode", "open");
                // The switch state and the stored flag are always written as opposites, so a
                // switch of true pairs with server_select_global false.
                owner.getSwitchState().postValue(Boolean.TRUE);
                MMKV mmkv = ProxyConfig.getMmkv();
                if (mmkv != null) {
                    mmkv.encode("server_select_global", false);
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                AnalyticsReporter.INSTANCE.reportClick("mode", "edit");
                // If getContext() returns null, nothing is started, but the report above has already been
                // sent.
                Context context = owner.getContext();
                if (context != null) {
                    context.startActivity(new Intent(owner.getContext(), ProxyAppActivity.class));
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Mirror of case 1: the switch is set false and the stored global flag true.
                owner.getSwitchState().postValue(Boolean.FALSE);
                MMKV mmkv2 = ProxyConfig.getMmkv();
                if (mmkv2 != null) {
                    mmkv2.encode("server_select_global", true);
                    break;
                }
                break;
        }
    }

}
