/*
 * Hosts a personal space fragment as a tab page of the main activity and keeps it in step with
 * login state. onCreate builds the fragment from intent extras and registers a login-success
 * listener, and each time the fragment asks for data a fresh HomeLoginBar is built on the
 * fragment's login bar container. onResume sends logged-out users to the home tab, rebuilds the
 * fragment after a login result, applies a pending page selection stored in the "toMyPageExt"
 * preferences, refreshes the main activity's config presenter and may offer a draft-cleanup
 * dialog. onDestroy undoes the listener, the loader and the static instance.
 */
package com.vv51.mvbox.my.my;

import aa0.HomeDataTable;

import android.app.VvTabChildActivity;
import android.content.Intent;
import android.os.Bundle;

import loginbar.HandlerCallback;
import loginbar.HomeLoginBar;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.my.newspace.PersonalSpaceFragment;
import com.vv51.mvbox.my.newspace.PersonalSpacePageNum;
import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.pages.upload.DraftBoxActivity;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.vvsp.VSPDataInfo;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.util.vvsp.SharedPrefs;

import logging.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

import events.EventArgs;
import events.EventListener;

import functions.ResultFunc;

import config.ConfigPresenter;

@StatusBarStyle(type = StatusBarType.CUSTOM)
public class NewMyActivity extends VvTabChildActivity
{
    /**
     * Static handle to the live activity, set at the start of onCreate and cleared in onDestroy.
     */
    public static NewMyActivity instance;

    private com.vv51.mvbox.my.newspace.PersonalSpaceFragment spaceFragment;
    private Logger logger = Logger.getLogger(getClass());
    /**
     * Starts empty and is set to the logged-in user's id on each resume where user info is found.
     */
    private String currentUserId = "";
    /**
     * Set when the login request with code 2018 returns any result other than 61440 or 0; the next
     * onResume rebuilds the fragment and clears it.
     */
    private boolean needReloadOnResult = false;
    private LoginManager loginManager;
    private EventCenter eventCenter;
    /**
     * Only one loader lives at a time: startDataLoad destroys the previous one before building a
     * new one, and onDestroy destroys the last.
     */
    private HomeLoginBar dataLoader;

    /**
     * Added to the event center in onCreate and removed in onDestroy; it reacts only to
     * login-success events.
     */
    private EventListener loginListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs eventArgs) {
            if (EventId.eLoginOk == eventId) {
                // Moved onto the UI thread because the work touches the fragment.
                runOnUiThread(() -> refreshSpaceOnLogin());
            }
        }

        private void refreshSpaceOnLogin() {
            if (spaceFragment != null) {
                spaceFragment.onLoginSuccess();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it is set even when the saved-state branch below
        // finishes the activity.
        instance = this;
        super.onCreate(savedInstanceState);
        // A restored activity is finished rather than rebuilt, so the fragment is only created
        // from the launching intent.
        if(savedInstanceState != null){
            finish();
            return;
        }
        setContentView(R.layout.activity_new_space);
        registerLoginListener();
        logger.info("newMyActivity onCreate");
        // Missing extras default to no user id, the DYNAMIC page and fromPS false; the last
        // argument true selects the tab variant, unlike the rebuild in onResume.
        spaceFragment = PersonalSpaceFragment.newInstanceForTab(getIntent().getStringExtra("userId"), getIntent().getIntExtra("openPage", PersonalSpacePageNum.DYNAMIC.ordinal()), getIntent().getBooleanExtra("fromPS", false), true);
        // Each data request from the fragment restarts the loader through startDataLoad.
        spaceFragment.setDataLoadCallback(() -> reloadData());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_space_fragment, spaceFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.info("newMyActivity onActivityResult requestCode = " + requestCode + " , resultCode = " + resultCode);
        // 2018 is the request code onResume uses when it starts login; results of every other
        // request go to the fragment.
        if(requestCode == 2018){
            // Results other than 61440 and 0 schedule a rebuild for the next onResume; those two
            // values send the user back to the home tab.
            if(resultCode != 61440 && resultCode != 0){
                needReloadOnResult = true;
            } else {
                MainActivity.switchTabOfActivity(MainActivity.EActivityType.HOME);
            }
        } else {
            if (spaceFragment != null) {
                spaceFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.info("newMyActivity onResume mIsOnActivityResultShowFragment = " + needReloadOnResult);
        // Runs after a login result; the old fragment's callback is detached before it is
        // replaced, so only the new fragment can restart the loader.
        if(needReloadOnResult){
            if (spaceFragment != null) {
                spaceFragment.setDataLoadCallback(null);
            }
            // Built with newInstance instead of newInstanceForTab, from the same intent extras as
            // onCreate.
            spaceFragment = PersonalSpaceFragment.newInstance(getIntent().getStringExtra("userId"), getIntent().getIntExtra("openPage", PersonalSpacePageNum.DYNAMIC.ordinal()), getIntent().getBooleanExtra("fromPS", false));
            spaceFragment.setDataLoadCallback(() -> reloadDataAfterResult());
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_space_fragment, spaceFragment).commit();
            needReloadOnResult = false;
        }

        // Logged-out users are sent to the home tab and none of the refresh steps run.
        if(isUserLoggedIn()){
            UserInfo userInfo = getCurrentUserInfo();
            // A login without user info is reported and the login screen is opened with request
            // code 2018, whose result is handled in onActivityResult.
            if (userInfo == null) {
                logger.error("user login , but userInfo is null");
                StatReporter4.reportLoginError(true, "userInfo4Login is null");
                ActivityUtil.startLoginForResult(this, 2018);
                return;
            }
            String newUserId = userInfo.getStringUserId();
            logger.info("newUserId = " + newUserId);
            currentUserId = newUserId;

            SharedPrefs prefs = VVSharedPreferencesManager.getMmkv("toMyPageExt");
            // Reads the whole "toMyPageExt" store only when it has a "pageNum" key; otherwise a
            // null item is emitted and the subscriber does nothing.
            prefs.contains("pageNum").flatMap(new ResultFunc<Boolean, Observable<VSPDataInfo>>() {
                @Override
                public Observable<VSPDataInfo> call(Boolean aBoolean) {
                    if (aBoolean) {
                        return prefs.getAll();
                    } else {
                        return FastRx.just(null);
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<VSPDataInfo>() {
                @Override
                public void call(VSPDataInfo dataInfo) {
                    if (dataInfo != null) {
                        if (dataInfo.contains("time")) {
                            long time = dataInfo.getLong("time", 0);
                            // the page request is only honoured within 10 seconds
                            if (System.currentTimeMillis() - time <= 10000) {
                                // For example, a stored time 4000 ms ago with pageNum 2 selects
                                // the third PersonalSpacePageNum value if the enum has at least
                                // three; an out-of-range index is ignored.
                                int indexOrdinal = dataInfo.getInt("pageNum", 0);
                                boolean needRefresh = dataInfo.getBoolean("scrollTo", false);
                                if (indexOrdinal >= 0 && indexOrdinal < PersonalSpacePageNum.values().length) {
                                    spaceFragment.selectPage(PersonalSpacePageNum.values()[indexOrdinal], needRefresh);
                                    logger.info("newMyActivity toMyPageExt refresh");
                                    spaceFragment.refresh();
                                }
                            }
                        }
                        // Reached whenever the store was read, including stale, time-less or
                        // out-of-range requests.
                        prefs.edit().clear();
                    }
                }
            });
            // Both run on every logged-in resume, without waiting for the preference read above.
            notifyMainPageRefresh();
            checkDraftsThenShowTip();
        } else {
            logger.info("newMyActivity jumpToTag home");
            MainActivity.switchTabOfActivity(MainActivity.EActivityType.HOME);
        }
    }

    /**
     * Queries through the DBReader service and shows the dialog only when the emitted value is
     * true.
     */
    private void checkDraftsThenShowTip() {
        HomeDataTable.queryNeedCleanTip(getServiceProvider(DBReader.class)).subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean needTip) {
                if (needTip) {
                    showCleanTipDialog();
                }
            }
        });
    }

    private void showCleanTipDialog() {
        String tag = "CleanTipDialog";
        // A dialog already shown under the same tag blocks a second one, so repeated resumes do
        // not stack dialogs.
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        NormalDialogFragment cleanDialog = NormalDialogFragment.newInstanceWithWhite(ResourceUtil.getString(R.string.clean_tip_dialog_title), null, 3, 0);
        cleanDialog.setConfirmButtonText(ResourceUtil.getString(R.string.manage));
        cleanDialog.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
            @Override
            public void onCancel(NormalDialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }

            @Override
            public void onConfirm(NormalDialogFragment dialogFragment) {
                dialogFragment.dismiss();
                // Confirm opens the draft box from this activity, while cancel only dismisses.
                DraftBoxActivity.launch(NewMyActivity.this, true, 0);
            }
        });
        cleanDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        unregisterLoginListener();
        if (dataLoader != null) {
            dataLoader.destroy();
        }
    }

    /**
     * Looks up the LoginManager lazily and caches it; returns null when the service is missing or
     * no user is logged in.
     */
    private UserInfo getCurrentUserInfo(){
        if(loginManager == null){
            loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
            if (loginManager == null) {
                return null;
            }
        }
        if (loginManager.hasAnyUserLogin()) {
            return loginManager.queryUserInfo();
        } else {
            return null;
        }
    }

    @Override
    public boolean inMainActivity() {
        return true;
    }

    @Override
    protected boolean canExit() {
        return true;
    }

    @Override
    public String pageName() {
        return "mine";
    }

    /**
     * Shares the cached LoginManager with getCurrentUserInfo; a missing service counts as logged
     * out.
     */
    private boolean isUserLoggedIn(){
        if(loginManager == null){
            loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
            if (loginManager == null) {
                return false;
            }
        }
        return loginManager.hasAnyUserLogin();
    }

    private ConfigPresenter getMainTabController(){
        // Null when MainActivity has no instance, in which case notifyMainPageRefresh does
        // nothing.
        return MainActivity.getInstance() != null ? MainActivity.getInstance().getConfigPresenter() : null;
    }

    private void reloadData() {
        startDataLoad();
    }

    private void reloadDataAfterResult() {
        startDataLoad();
    }

    /**
     * Requires spaceFragment to be set, since the new loader is built on its login bar container.
     */
    private void startDataLoad() {
        if (dataLoader != null) {
            dataLoader.destroy();
        }
        dataLoader = new HomeLoginBar(new HandlerCallback(spaceFragment.getLoginBarContainer()));
        dataLoader.init();
    }

    private void registerLoginListener() {
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        eventCenter.addListener(EventId.eLoginOk, loginListener);
    }

    private void unregisterLoginListener() {
        // Null when onCreate finished a restored activity before registering.
        if (eventCenter != null) {
            eventCenter.removeListener(loginListener);
        }
    }

    private void notifyMainPageRefresh(){
        ConfigPresenter configPresenter = getMainTabController();
        if(null != configPresenter) {
            configPresenter.refresh();
        }
    }
}
