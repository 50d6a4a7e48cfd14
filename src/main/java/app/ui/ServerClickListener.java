/*
 * A click listener bound to one server entry. A click passes that entry's resource ID to the
 * adapter's updateSelection.
 */
package app.ui;

import android.view.View;

import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean;

import kotlin.jvm.internal.Intrinsics;

public final class ServerClickListener implements View.OnClickListener {
    public final ServerSelectAdapter serverSelectAdapter;
    public final ServerConfigListBean.ServerConfigBean serverConfig;

    public ServerClickListener(ServerSelectAdapter serverSelectAdapter, ServerConfigListBean.ServerConfigBean serverConfig) {
        this.serverSelectAdapter = serverSelectAdapter;
        this.serverConfig = serverConfig;
    }

    @Override
    public final void onClick(View it) {
        ServerSelectAdapter serverSelectAdapter = this.serverSelectAdapter;
        ServerConfigListBean.ServerConfigBean serverConfig = this.serverConfig;
        // These checks throw if either value captured at construction is null, before any
        // selection change happens.
        Intrinsics.checkNotNullParameter(serverSelectAdapter, "$serverSelectAdapter");
        Intrinsics.checkNotNullParameter(serverConfig, "$serverConfig");
        // The adapter is handed only the resource ID, not the whole entry.
        serverSelectAdapter.updateSelection(serverConfig.getResourceID());
    }
}
