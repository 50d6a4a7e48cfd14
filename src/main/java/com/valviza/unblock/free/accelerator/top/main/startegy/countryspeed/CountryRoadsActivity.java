package com.valviza.unblock.free.accelerator.top.main.startegy.countryspeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity;
import com.valviza.unblock.free.accelerator.top.main.MainViewModel;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean;

import app.ui.ServerSelectFragment;

/**
 * The line list opened from the selected line's row (CountrySpeedFragment): the accelerator's
 * server list (ServerSelectFragment); the chosen line becomes the selection the row and the main
 * screen show, and the screen closes.
 */
public class CountryRoadsActivity extends BaseFragmentActivity
        implements ServerSelectFragment.OnServerSelectedListener {

    public static final String EXTRA_INDEX = "index";

    /** The list opened at page [index] (0: the first). */
    public static Intent getIntent(Context context, int index) {
        return new Intent(context, CountryRoadsActivity.class).putExtra(EXTRA_INDEX, index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof ServerSelectFragment && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
        if (savedInstanceState == null) {
            ServerSelectFragment list = new ServerSelectFragment();
            list.setArguments(new Bundle());
            list.show(getSupportFragmentManager(), ServerSelectFragment.class.getName());
        }
    }

    @Override
    public void onServerSelected(ServerConfigListBean.ServerConfigBean bean) {
        MainViewModel.ServerState.selectedServer().setValue(bean);
        finish();
    }
}
