package com.valviza.unblock.free.accelerator.top.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper;

/**
 * The accelerator's tab (VpnActivity): shows the VPN state (V2RayConnectHelper's state, 0 not
 * running, 1 connecting, 3 connected, 4 stopping). newInstance's flag is kept as the
 * "args_show_back" argument (guess: whether the page has a back button; false in the tab).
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vpn_guid_connect, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView stateView = view.findViewById(R.id.tv_vpn_guid_connect);
        V2RayConnectHelper.INSTANCE.getVpnStateLiveData().observe(getViewLifecycleOwner(),
                state -> stateView.setText(String.valueOf(state)));
    }
}
