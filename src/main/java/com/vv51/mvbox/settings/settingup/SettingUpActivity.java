/*
 * Settings screen that lists setting rows in a RecyclerView and routes each tap to a screen,
 * dialog or web page. initView builds the adapter, then initData hands it to the CareGroupTable
 * presenter and registers for the cache-finished and login-ok events. The rows arrive through
 * setSettingItems, and a cache-finished event triggers a presenter refresh on the UI thread. A
 * successful login closes the screen, onResume re-syncs the invite-friend switch from
 * SettingForMe, and onDestroy tears down the presenter and the listener.
 */
package com.vv51.mvbox.settings.settingup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.setting.ctrl.SettingForMe;
import com.vv51.mvbox.settings.AboutVVMusicActivity;
import com.vv51.mvbox.settings.SettingsPrivacyActivity;
import com.vv51.mvbox.settings.UsersFeedBackActivity;
import com.vv51.mvbox.settings.general.GeneralSettingsActivity;
import com.vv51.mvbox.settings.notificationsettings.NotificationSettingActivity;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import java.util.List;

import settingpage.AlbumCompileContract;
import settingpage.AlbumCompileView;
import settingpage.AlbumListAdapter;
import settingpage.AvIdProvider;
import settingpage.BeautyShapeItem;
import settingpage.CareGroupTable;
import settingpage.LogoutDialog;

import settingitem.AnonymousRelationshipTable;
import settingitem.ContactTable;
import settingitem.LoginItem;
import settingitem.PlayControlCallback;
import settingitem.SwitchAccountItem;

import logging.Logger;

import statistics.EventTracker;
import router.ServiceRouter;

import events.EventArgs;
import events.EventListener;

@StatusBarStyle(isDark = true, paddingOffsetId = "ll_root_head_view_layout", type = StatusBarType.PIC)
@Route(path = "/businessSetting/SettingUpActivity")
public class SettingUpActivity extends BaseFragmentActivity implements AvIdProvider, BeautyShapeItem, EventListener {

    private Logger logger = Logger.create(getClass());
    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);
    @VVServiceProvider
    private SettingForMe settingForMe = VvServiceProviderFactory.get(SettingForMe.class);
    /**
     * Started in initData; toggleLogin asks it whether the user is logged in.
     */
    private AlbumCompileContract cachePresenter;

    /**
     * Created in initData with the adapter from initView, refreshed once at start and again on
     * each cache-finished event.
     */
    private CareGroupTable settingPresenter;
    private AlbumListAdapter settingAdapter;
    /**
     * Read in initData and used for the invite-friend download URL of the type-10 row.
     */
    private Conf conf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes itself instead of rebuilding, so the screen is only built on
        // a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_setting_up);
        // initView must come first because it creates settingAdapter, which initData passes to the
        // presenter; swapping the two would hand the presenter a null adapter.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null when onCreate returned early for a restored instance.
        if (settingPresenter != null) {
            settingPresenter.destroy();
        }
        eventCenter.removeListener(this);
    }

    private void initData() {
        cachePresenter = new AlbumCompileView(this);
        cachePresenter.start();
        eventCenter.addListener(EventId.eGetCacheFinish, this);
        eventCenter.addListener(EventId.eLoginOk, this);
        settingPresenter = new CareGroupTable(this, settingAdapter);
        settingPresenter.refresh();
        conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
    }

    private void initView() {
        setActivityTitle(R.string.setting);
        setBackButtonEnable(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_setting_up);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        settingAdapter = new AlbumListAdapter();
        // Row taps come back to this activity through onItemClick.
        settingAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(settingAdapter);
    }

    private void openStorageManager(AnonymousRelationshipTable cacheUsedSpaceItem) {
        settingPresenter.setSpaceItem(cacheUsedSpaceItem);
        settingPresenter.processSpaceItem();
    }

    /**
     * Returns whatever the adapter holds for that type; updateSwitchItem's null check covers the
     * case where no such row exists.
     */
    private ContactTable findItemByType(int type) {
        return settingAdapter.getItemByType(type);
    }

    /**
     * Dispatches on the row's integer type: 2 privacy (request 2400), 3 general, 4 notifications,
     * 5 feedback (request 2600), 6 help-center web page, 7 about, 8 storage space, 10 invite
     * friends. Any other type is ignored.
     */
    private void handleSettingItem(ContactTable settingUpItem) {
        int type = settingUpItem.getType();
        switch (type) {
            case 2:
                Intent intent = new Intent();
                intent.setClass(this, SettingsPrivacyActivity.class);
                startActivityForResult(intent, 2400);
                EventTracker.privacySettingEvent().report();
                break;
            case 3:
                startActivity(new Intent(this, GeneralSettingsActivity.class));
                break;
            case 4:
                NotificationSettingActivity.start(this);
                break;
            case 5:
                Intent feedbackIntent = new Intent();
                feedbackIntent.setClass(this, UsersFeedBackActivity.class);
                startActivityForResult(feedbackIntent, 2600);
                break;
            case 6:
                WebPageActivity.openWebPageWithSource(this, VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class).getHelpCenter(),
                        ResourceUtil.getString(R.string.help_center), 1);
                break;
            case 7:
                startActivity(new Intent(this, AboutVVMusicActivity.class));
                break;
            case 8:
                // The cast assumes every type-8 row that reaches this switch is an
                // AnonymousRelationshipTable.
                openStorageManager((AnonymousRelationshipTable) settingUpItem);
                break;
            case 10:
                // If either blocked check is true, the tap does nothing and the invite flag stays
                // set.
                if (DensityUtil.isBlocked() || NetworkUtils.isBlocked())
                    return;
                WebPageActivity.openWebPageDefault(this, "", conf.getInviteFriendDownLoadUrl());
                // Clearing the flag after opening the page lets onResume turn the row's switch off
                // when the user returns.
                settingForMe.setInviteFriend(false);
                break;
            default:
                break;
        }
    }

    /**
     * Posted to the UI thread by onEvent when the cache-finished event arrives.
     */
    private void onCacheFinished() {
        settingPresenter.refresh();
    }

    private void toggleLogin() {
        logger.info("loginOrLogout");
        // A logged-in user gets the logout dialog; anyone else goes to the login screen, and a
        // later eLoginOk event closes this screen.
        if (cachePresenter.isLoggedIn()) {
            logger.info("logout");
            showLogoutDialog();
        } else {
            logger.info("login");
            ActivityUtil.goToLogin(SettingUpActivity.this);
        }
    }

    private void updateSwitchItem(ContactTable settingUpItem, boolean isOpen) {
        // Does nothing when the adapter has no row of the requested type.
        if (settingUpItem == null) {
            return;
        }
        settingUpItem.setOpen(isOpen);
        settingAdapter.updateItem(settingUpItem);
    }

    private void showLogoutDialog() {
        LogoutDialog logoutDialog = new LogoutDialog(this);
        logoutDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onItemClick(View view, PlayControlCallback item, int position) {
        // Ignores positions at or beyond the current item count.
        if (position >= settingAdapter.getItemCount()) {
            return;
        }
        // The checks run in this order, so a type-8 AnonymousRelationshipTable opens the
        // storage-manager route and never reaches handleSettingItem. Only the remaining
        // ContactTable rows go through the type switch.
        if (item instanceof LoginItem) {
            toggleLogin();
        } else if (item instanceof SwitchAccountItem) {
            EventTracker.personalEvent().setAction("swaccount").report();
        } else if ((item instanceof AnonymousRelationshipTable) && (((AnonymousRelationshipTable) item).getType() == 8)) {
            ServiceRouter.navigate(this, "/cache/storageManager");
        } else if (item instanceof ContactTable) {
            ContactTable settingUpItem = (ContactTable) item;
            handleSettingItem(settingUpItem);
        }
    }

    @Override
    public void setSettingItems(List<PlayControlCallback> items) {
        // Replaces the adapter's rows with the given list.
        settingAdapter.setItems(items);
    }

    @Override
    public void onEvent(EventId eventID, EventArgs args) {
        if (eventID == EventId.eGetCacheFinish) {
            logger.info("getCacheFinish");
            // The refresh is posted with runOnUiThread so it runs on the UI thread whatever thread
            // delivered the event.
            runOnUiThread(() -> onCacheFinished());
        } else if (eventID == EventId.eLoginOk) {
            // A successful login closes the settings screen unless it is already finishing.
            if (!isFinishing()) {
                finish();
            }
        }

    }

    @Override
    public String pageName() {
        return "settings";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the invite-friend flag each time the screen returns, so the type-10 switch
        // reflects a flag cleared by opening the invite page.
        updateSwitchItem(findItemByType(10), settingForMe.getInviteFriend());
    }
}
