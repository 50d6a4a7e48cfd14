/*
 * Hosts a web login page in fl_container and reacts to login events sent through EventCenter.
 * onCreate reads the from_url extra, attaches a LoginWebFragment with that url, closes the pip
 * window and listens for three events. On success, onEvent returns RESULT_OK and finishes. On
 * failure, it hides loading and may show an error dialog. On registration, it swaps in
 * LoginInputNameFragment. Listeners are removed in onDestroy, and activity results are passed on
 * to every fragment.
 */
package com.vv51.mvbox.newlogin;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import caregroup.CareGroupTable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.http.LoginGiveFlowRsp;
import com.vv51.mvbox.stat.HandlerCallback;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import dialog.MessageDialogBuilder;

import loginui.LoginFlowListener;
import loginui.LoginWebFragment;

import logging.Logger;

import helper.ActivityHelper;
import rs.LoginInputNameFragment;

import snapshot.ActivitySnapshots;
import swipeback.PlayControlCallback;

import session.UserSession;

import events.EventArgs;
import events.EventListener;
import events.LoginErrorArgs;

import schedulers.SchedulerProvider;

import appflags.AppFlags;

import account.AccountInfo;

@Route(path = "/businessNewLogin/NewLoginActivity")
@StatusBarStyle(changHeightViewId = "status_bar", type = StatusBarType.PIC,isDark = true)
public class NewLoginActivity extends BaseFragmentActivity implements PlayControlCallback, EventListener {

    /**
     * Stays null when a restored instance finishes early in onCreate, which is why onDestroy
     * checks it before removing the listener.
     */
    private EventCenter eventCenter;
    private Logger logger = Logger.create(getClass());
    /**
     * Null when the intent or its extras are missing. It is passed to the web fragment and to the
     * login-success report.
     */
    private String fromUrl;

    /**
     * Logs the message and reports a failed result. The message can be null if the throwable
     * carries none.
     */
    private void handleLoginError(Throwable throwable) {
        logger.error(throwable.getMessage());
        reportLoginResult(false, throwable.getMessage());
    }

    /**
     * Opens the task page only when the login_from extra equals "page_vpn".
     */
    private void checkVpnLogin() {
        String fromType = getIntent().getStringExtra("login_from");
        if (StringUtils.equals(fromType, "page_vpn")) {
            openTaskPage();
        }
    }

    private void reportLoginResult(boolean isSuccess, String errMsg) {
        StatReporter4.reportLoginGiveFlow(VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(LoginManager.class).getLoginAccountId(), AccountInfo.Instance.getStatValue(),
                isSuccess, errMsg);
    }

    private void reportLoginStat() {
        String reportFrom = getIntent().getStringExtra("login_from");
        StatReporter4.reportLoginSuccess(fromUrl, reportFrom, HandlerCallback.getInstance().getValue());
    }

    private void closePipWindow() {
        eventCenter.fireEvent(EventId.eClosePipWindow, null);
    }

    private void readFromUrl() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        fromUrl = bundle.getString("from_url");
    }

    /**
     * The cast assumes that whatever sits in fl_container implements LoginFlowListener. It returns
     * null when the container is empty.
     */
    private LoginFlowListener currentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        LoginFlowListener fragment = (LoginFlowListener) fragmentManager.findFragmentById(R.id.fl_container);
        return fragment;
    }

    private HttpApi getLoginDataSource() {
        RepositoryService repositoryService = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class);
        return repositoryService.getDataSource(DataSourceHttpApi.class);
    }

    /**
     * setUrl is called before the add, and executePendingTransactions runs the commit at once. The
     * fragment is therefore attached before onCreate goes on.
     */
    private void showLoginFragment() {
        LoginFlowListener fragment = new LoginWebFragment();
        fragment.setUrl(fromUrl);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_container, fragment);
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    private void onGiveFlowSuccess(LoginGiveFlowRsp rsp) {
        reportLoginResult(true, "");
    }

    public void openTaskPage() {
        WebPageActivity.openWebPageWithFromType(this, "https://tasks.example/wx/m/task/dist/html/index.html?n=1&full=1", "", "login");
        // With no observeOn, both callbacks run on the background scheduler's thread. Both of them
        // only report the result.
        getLoginDataSource().loginGiveFlow(AccountInfo.Instance.getFlowValue())
                .subscribeOn(SchedulerProvider.background())
                .subscribe(
                        this::onGiveFlowSuccess,
                        this::handleLoginError
                );
    }

    @Override
    public void onSwipeStatusChanged(int status) {
        // Only status 3 triggers back navigation; any other value is ignored.
        if (3 == status) {
            logger.info("onSwipeStatusChanged currentFragment = " + currentFragment());
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to each fragment the manager holds, as well as to the activity's own
        // handling.
        for (Fragment item : getSupportFragmentManager().getFragments()) {
            item.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }

        if (AppFlags.reportEnabled) {
            StatReporter4.reportStep(33);
        }
        // Must run before showLoginFragment, which reads fromUrl.
        readFromUrl();
        // Must be set before closePipWindow and the addListener calls below, which use it.
        eventCenter = getServiceProvider(EventCenter.class);
        setContentView(R.layout.activity_new_login);

        ActivitySnapshots.attach(this, this);
        showLoginFragment();
        closePipWindow();
        eventCenter.addListener(EventId.eLoginOk, this);
        eventCenter.addListener(EventId.eLoginError, this);
        eventCenter.addListener(EventId.eRegisterInit, this);

        getIntent().getExtras();
    }

    @Override
    protected void onDestroy() {
        // Clears CareGroupTable before super.onDestroy runs, and does so even for an instance that
        // finished early in onCreate.
        CareGroupTable.getInstance().clear();
        super.onDestroy();
        if (eventCenter != null) {
            eventCenter.removeListener(this);
        }
    }

    @Override
    public void onEvent(EventId eventId, EventArgs args) {
        if (eventId == EventId.eLoginOk) {
            // setResult runs before finish so the caller receives RESULT_OK. checkVpnLogin may
            // start the task page before this activity closes.
            setResult(RESULT_OK);
            reportLoginStat();
            checkVpnLogin();
            finish();
        } else if (eventId == EventId.eLoginError) {
            LoginErrorArgs loginErrorArgs = (LoginErrorArgs) args;
            showLoading(false, R.id.fl_container);
            // For error type 1, only the loading view is hidden. Any other type shows a dialog
            // joining code and message, so code 404 with message "timeout" reads "404 timeout".
            if (loginErrorArgs.getErrorType() != 1) {
                MessageDialogBuilder msgDialogbuilder = new MessageDialogBuilder();
                msgDialogbuilder.setParentView(getWindow().getDecorView());
                msgDialogbuilder.setMessage(loginErrorArgs.getErrorCode() + " " + loginErrorArgs.getErrorMessage());
                msgDialogbuilder.build().show();
            }
        } else if (eventId == EventId.eRegisterInit) {
            showLoading(false, R.id.fl_container);
            // Replacing with addToBackStack lets back navigation return to the web login fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,new LoginInputNameFragment()).addToBackStack(null).commit();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityHelper.onActivityStop();
        // The session holder is reset only when the activity is finishing, not on an ordinary stop
        // such as moving to the background.
        if (isFinishing()) {
            UserSession.UserSessionHolder.init();
        }
    }

    @Override
    public String pageName() {
        return "none";
    }
}
