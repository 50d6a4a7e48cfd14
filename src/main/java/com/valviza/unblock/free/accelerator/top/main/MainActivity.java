package com.valviza.unblock.free.accelerator.top.main;

import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity;
import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.startegy.menu.MenuFragment;
import com.valviza.unblock.free.accelerator.top.main.startegy.navigation.buytraffic.BuyTrafficNavigationFragment;
import com.valviza.unblock.free.accelerator.top.main.startegy.navigation.subscribe.SubscribeNavigationFragment;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.VersionUpdateInfoBean;
import com.valviza.unblock.free.accelerator.top.user.account.AccountActivity;
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper;

import java.util.List;

import app.dialog2.ForbiddenDialogFragment;
import app.ui.LayoutSyncListener;
import app.ui.MainActivityCallbacks;
import app.ui.MainMenuClickListener;
import app.ui.ServerSelectFragment;
import app.ui.VersionUpdateSubscriber;
import bindings.MainBinding;
import config.TimeoutConfig;
import ic.InitMainHttp;
import logging.Logger;
import net.rentarex.ApiRequester;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The accelerator's own main screen, which the splash screen opens: a drawer layout whose content
 * holds the connect button, the selected line, the proxy mode, the per-app proxy list and the menu
 * page (MenuFragment), and whose drawer is the navigation drawer of the configured strategy.
 * Each control gets MainMenuClickListener with its index (0 connect, 3 line list, 4 mode switch,
 * 5 start-app list, 6 account, 7 open the drawer); which view carries which index is a guess, as
 * the original layout is not in the tree. What it shows follows MainActivityCallbacks: the VPN
 * state (its number, as the VPN tab shows it), the chosen line's name (ServerState.selectedServer),
 * the version-update dialog (the view model's versionUpdateState); connecting first asks for the
 * system's VPN permission when it is not granted, and connects once it is. The program shows the
 * accelerator as the VPN tab of com.vv51.mvbox.MainActivity (VpnActivity).
 */
public class MainActivity extends BaseFragmentActivity implements ServerSelectFragment.OnServerSelectedListener {

    public MainBinding binding;
    public final Logger adLogger = Logger.create(MainActivity.class.getName());
    private MainViewModel viewModel;
    private ActivityResultLauncher<Intent> vpnPermission;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MainFragment.registerServiceReceiver(this);
        vpnPermission = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new MainActivityCallbacks(this, 0));
        V2RayConnectHelper.INSTANCE.getVpnStateLiveData().observe(this, new MainActivityCallbacks(this, 6));
        MainViewModel.ServerState.selectedServer().observe(this, new MainActivityCallbacks(this, 4));
        getViewModel().getVersionUpdateState().observe(this, new MainActivityCallbacks(this, 5));
        requestVersionUpdate();

        binding.layoutConnect.getRoot().setOnClickListener(new MainMenuClickListener(this, 0));
        binding.llMainLine.setOnClickListener(new MainMenuClickListener(this, 3));
        binding.tvMainMode.setOnClickListener(new MainMenuClickListener(this, 4));
        binding.llMainApps.setOnClickListener(new MainMenuClickListener(this, 5));
        binding.ivMainAccount.setOnClickListener(new MainMenuClickListener(this, 6));
        binding.ivMainMenu.setOnClickListener(new MainMenuClickListener(this, 7));
        binding.content.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSyncListener(this));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_navigation, navigationFragment())
                    .replace(R.id.fl_main_menu, new MenuFragment())
                    .commit();
        }

        V2RayConnectHelper.INSTANCE.setSelectedResourceId(
                app.config2.ConfigStore.ServerStore.INSTANCE.getSelectedServerId());
        onServerSelected(V2RayConnectHelper.INSTANCE.findSelectedServerConfig());
    }

    /**
     * The drawer of the configured strategy (TimeoutConfig's type): type 2 sells traffic
     * (BuyTrafficNavigationFragment), the others the subscription (SubscribeNavigationFragment).
     */
    private static Fragment navigationFragment() {
        if (TimeoutConfig.getStrategyType() == 2) {
            return new BuyTrafficNavigationFragment();
        }
        return SubscribeNavigationFragment.Factory.newInstance(SubscribeNavigationFragment.DEFAULT_TYPE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(V2RayConnectHelper.INSTANCE.getMMsgReceiver());
    }

    /** The line list's choice (or none): MainActivityCallbacks shows its name, else the hint to choose one. */
    @Override
    public void onServerSelected(ServerConfigListBean.ServerConfigBean bean) {
        MainViewModel.ServerState.selectedServer().setValue(bean);
    }

    /** An app event: the chosen line is shown again. */
    public void handleAppEvent() {
        onServerSelected(V2RayConnectHelper.INSTANCE.findSelectedServerConfig());
    }

    /** The server list changed: the chosen line is looked up in it again. */
    public void onListChanged(List<?> list) {
        onServerSelected(V2RayConnectHelper.INSTANCE.findSelectedServerConfig());
    }

    /** The VPN state (0 not running, 1 connecting, 3 connected, 4 stopping) under the connect button. */
    public void onStatusChanged(Integer state) {
        binding.layoutConnect.tvConnect.setText(MainFragment.stateText(state));
    }

    /** The user is forbidden: the forbidden dialog, once. */
    public void onForbidden() {
        Fragment shown = getSupportFragmentManager().findFragmentByTag("ForbiddenDialog");
        if (shown == null || !shown.isAdded()) {
            new ForbiddenDialogFragment().show(getSupportFragmentManager(), "ForbiddenDialog");
        }
    }

    /** Not forbidden: the start-up requests (the user, then the configurations) go on. */
    public void continueInitSecond() {
        InitMainHttp.INSTANCE.initialize();
    }

    public void onVpnPermissionGranted() {
        MainFragment.connectOrStop(this);
    }

    /**
     * The version-update table (ApiUrls' address, which ApiRequester keeps out of its domain
     * retries): VersionUpdateSubscriber turns the answer into versionUpdateState, 1 a tip, 2 a forced
     * update. Guess: the screen asks for it when it opens (its caller is not in the tree).
     */
    private void requestVersionUpdate() {
        ApiRequester requester = getViewModel().getApiRequester();
        requester.requestJson(requester.getApi().getVersionUpdateUrl(), VersionUpdateInfoBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VersionUpdateSubscriber(getViewModel()));
    }

    public MainViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        }
        return viewModel;
    }

    /** Connecting needs the system's VPN permission: asked first when not granted (MainActivityCallbacks takes the answer). */
    public void onConnectClick() {
        Intent permission = V2RayConnectHelper.INSTANCE.isVpnNotRunning() ? VpnService.prepare(this) : null;
        if (permission != null) {
            vpnPermission.launch(permission);
        } else {
            MainFragment.connectOrStop(this);
        }
    }

    /** The drawer's account entry: the account page (the signed-in user, its devices, change account). */
    public void onAccountClick() {
        startActivity(new Intent(this, AccountActivity.class));
    }

    /** The traffic panel changed. Guess: this screen shows no traffic of its own, so its drawer is laid out again. */
    public void refreshTraffic() {
        binding.drawerLayout.requestLayout();
    }

    /** The menu's ad banner was filled. Guess: the drawer that holds it is laid out again. */
    public void refreshBanner() {
        binding.drawerLayout.requestLayout();
    }

    public void closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
