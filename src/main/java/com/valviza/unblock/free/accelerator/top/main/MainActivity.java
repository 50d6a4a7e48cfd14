package com.valviza.unblock.free.accelerator.top.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity;
import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean;
import com.valviza.unblock.free.accelerator.top.user.LoginActivity;
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper;

import app.ui.LayoutSyncListener;
import app.ui.MainMenuClickListener;
import app.ui.ServerSelectFragment;
import bindings.MainBinding;

/**
 * The accelerator's own main screen, written from its callers (MainMenuClickListener,
 * LayoutSyncListener): a drawer layout whose content holds the connect button, the selected line,
 * the proxy mode and the per-app proxy list, and whose drawer holds the account, help, language,
 * share, rating and about entries. Each control gets MainMenuClickListener with its index
 * (0 connect, 1 help, 2 account from the drawer, 3 line list, 4 mode switch, 5 start-app list,
 * 6 account, 7 open the drawer, 8 about, 9 language, 10 share, others the rating dialog); which
 * view carries which index is a guess, as the original layout is not in the tree. The program
 * shows the accelerator as the VPN tab of com.vv51.mvbox.MainActivity (VpnActivity), and nothing
 * in the tree opens this screen.
 */
public class MainActivity extends BaseFragmentActivity implements ServerSelectFragment.OnServerSelectedListener {

    public MainBinding binding;
    private MainViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MainFragment.registerServiceReceiver(this);

        binding.layoutConnect.getRoot().setOnClickListener(new MainMenuClickListener(this, 0));
        binding.tvMenuHelp.setOnClickListener(new MainMenuClickListener(this, 1));
        binding.tvMenuAccount.setOnClickListener(new MainMenuClickListener(this, 2));
        binding.llMainLine.setOnClickListener(new MainMenuClickListener(this, 3));
        binding.tvMainMode.setOnClickListener(new MainMenuClickListener(this, 4));
        binding.llMainApps.setOnClickListener(new MainMenuClickListener(this, 5));
        binding.ivMainAccount.setOnClickListener(new MainMenuClickListener(this, 6));
        binding.ivMainMenu.setOnClickListener(new MainMenuClickListener(this, 7));
        binding.tvMenuAbout.setOnClickListener(new MainMenuClickListener(this, 8));
        binding.tvMenuLanguage.setOnClickListener(new MainMenuClickListener(this, 9));
        binding.tvMenuShare.setOnClickListener(new MainMenuClickListener(this, 10));
        binding.tvMenuRate.setOnClickListener(new MainMenuClickListener(this, 11));
        binding.content.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSyncListener(this));

        V2RayConnectHelper.INSTANCE.setSelectedResourceId(
                app.config2.ConfigStore.ServerStore.INSTANCE.getSelectedServerId());
        onServerSelected(V2RayConnectHelper.INSTANCE.findSelectedServerConfig());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(V2RayConnectHelper.INSTANCE.getMMsgReceiver());
    }

    /** The line list's choice (or none): its name, else the hint to choose one. */
    @Override
    public void onServerSelected(ServerConfigListBean.ServerConfigBean bean) {
        binding.lineName.setText(bean != null ? bean.getLinkName() : getString(R.string.select_lines_hint));
    }

    public MainViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        }
        return viewModel;
    }

    public void onConnectClick() {
        MainFragment.connectOrStop(this);
    }

    /** Guess: the account page (AccountActivity) is not in the build, so the login form opens. */
    public void onAccountClick() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
