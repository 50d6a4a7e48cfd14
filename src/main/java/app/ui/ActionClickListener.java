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
                com.google.android.material.bottomsheet.BottomSheetDialogFragment this$0 = owner;
                int i2 = ModelSwitchDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dismiss();
                break;
            case 1:
                ModelSwitchDialog this$02 = owner;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                AnalyticsReporter.INSTANCE.reportClick("mode", "open");
                // The switch state and the stored flag are always written as opposites, so a
                // switch of true pairs with server_select_global false.
                this$02.getSwitchState().postValue(Boolean.TRUE);
                MMKV mmkv = ProxyConfig.getMmkv();
                if (mmkv != null) {
                    mmkv.encode("server_select_global", false);
                }
                break;
            case 2:
                ModelSwitchDialog this$03 = owner;
                int i3 = ModelSwitchDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                AnalyticsReporter.INSTANCE.reportClick("mode", "edit");
                // If getContext() returns null, nothing is started, but the report above has already been
                // sent.
                Context it2 = this$03.getContext();
                if (it2 != null) {
                    it2.startActivity(new Intent(this$03.getContext(), ProxyAppActivity.class));
                }
                break;
            default:
                ModelSwitchDialog this$04 = owner;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Mirror of case 1: the switch is set false and the stored global flag true.
                this$04.getSwitchState().postValue(Boolean.FALSE);
                MMKV mmkv2 = ProxyConfig.getMmkv();
                if (mmkv2 != null) {
                    mmkv2.encode("server_select_global", true);
                    break;
                }
                break;
        }
    }

}
