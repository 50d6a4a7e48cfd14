package com.valviza.unblock.free.accelerator.top.main;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.startegy.menu.MenuFragment;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean;
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper;

import app.config2.ConfigStore;
import proxy.AppStorage;

/**
 * The accelerator's tab (VpnActivity): the connect button with the VPN state under it
 * (V2RayConnectHelper's state, 0 not running, 1 connecting, 3 connected, 4 stopping) above the
 * menu page (MenuFragment: the line list, proxy mode, start-app list, premium and traffic rows).
 * newInstance's flag is kept as the "args_show_back" argument (guess: whether the page has a back
 * button; false in the tab). While it lives it takes the VPN service's broadcasts
 * (V2RayConnectHelper.mMsgReceiver). With the VPN not running the connect button connects to the
 * server chosen in the server list (else it fetches the list and picks one, autoSelectServer),
 * otherwise it stops the VPN service.
 */
public class MainFragment extends Fragment {

    private static final String ARGS_SHOW_BACK = "args_show_back";

    public static MainFragment newInstance(boolean showBack) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARGS_SHOW_BACK, showBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerServiceReceiver(requireContext());
    }

    /** The VPN service's broadcasts to the screens go to V2RayConnectHelper (also the main screen's). */
    static void registerServiceReceiver(Context context) {
        IntentFilter filter = new IntentFilter("com.belvetec.ang.action.activity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(V2RayConnectHelper.INSTANCE.getMMsgReceiver(), filter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(V2RayConnectHelper.INSTANCE.getMMsgReceiver(), filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requireContext().unregisterReceiver(V2RayConnectHelper.INSTANCE.getMMsgReceiver());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vpn_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView stateView = view.findViewById(R.id.tv_vpn_guid_connect);
        V2RayConnectHelper.INSTANCE.getVpnStateLiveData().observe(getViewLifecycleOwner(),
                state -> stateView.setText(stateText(state)));
        view.findViewById(R.id.iv_vpn_guid_connect).setOnClickListener(v -> connectOrStop(requireContext()));
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_vpn_menu, new MenuFragment()).commit();
        }
    }

    /** The VPN state in words (also the main screen's); not running reads the action to connect. */
    static int stateText(int state) {
        switch (state) {
            case 1:
                return R.string.accelerator_connecting;
            case 3:
                return R.string.accelerator_connected;
            case 4:
                return R.string.accelerator_disconnecting;
            default:
                return R.string.accelerator_connect;
        }
    }

    /** The connect button (also the main screen's): connects when the VPN is not running, else stops it. */
    static void connectOrStop(Context context) {
        V2RayConnectHelper helper = V2RayConnectHelper.INSTANCE;
        if (!helper.isVpnNotRunning()) {
            AppStorage.stopVpnService(context);
            return;
        }
        helper.setSelectedResourceId(ConfigStore.ServerStore.INSTANCE.getSelectedServerId());
        ServerConfigListBean.ServerConfigBean server = helper.findSelectedServerConfig();
        if (server != null) {
            helper.createOrUpdateServer(context, server, false);
        } else {
            helper.autoSelectServer();
        }
    }
}
