/*
 * Hosts one open-group list fragment in fl_root. Without the is_other extra it shows the user's
 * own list. With it, another user's list is shown, and that list gets the user_id extra as its
 * argument. It listens for login-success events and, if the newly logged-in user is the one being
 * viewed, swaps to the user's own list. Service fields are filled in the constructor, the listener
 * is added at the end of onCreate and removed in onDestroy.
 */
package com.vv51.mvbox.opengroupchat.myopengroups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.opengroupchat.otheropengroups.OtherOpenGroupsFragment;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import events.EventArgs;
import events.EventListener;

import opengroups.MyOpenGroupsFragment;

@StatusBarStyle(isDark = true, type = StatusBarType.CUSTOM)
public class OpenGroupListActivity extends BaseFragmentActivity implements EventListener {

    @VVServiceProvider
    EventCenter eventCenter;
    /**
     * Only set in buildArguments, so it stays 0 on the own-list path; a missing user_id extra also
     * yields 0.
     */
    private long userId;
    private boolean isOtherUser;
    @VVServiceProvider
    private LoginManager loginManager;

    @Override
    public String pageName() {
        return null;
    }

    public OpenGroupListActivity() {
        // 初始服务
        eventCenter = VvServiceProviderFactory.get(EventCenter.class);
        loginManager = VvServiceProviderFactory.get(LoginManager.class);
    }

    private void registerLoginListener() {
        if (eventCenter != null) {
            eventCenter.addListener(EventId.eLoginOk, this);
        }
    }

    private Bundle buildArguments() {
        Bundle bundle = new Bundle();
        userId = getIntent().getLongExtra("user_id", 0);
        bundle.putLong("user_id", userId);
        return bundle;
    }

    // 用户已经登录
    private boolean isLoggedIn() {
        return loginManager != null && loginManager.hasAnyUserLogin();
    }

    // 是否是当前用户
    private boolean isCurrentUser() {
        // Called only after isLoggedIn returned true, which means loginManager is non-null here.
        return loginManager.queryUserInfo().getUserId() == userId;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, OpenGroupListActivity.class);
        context.startActivity(intent);
    }

    public static void startOther(Context context, long userId) {
        Intent intent = new Intent(context, OpenGroupListActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("is_other", true);
        context.startActivity(intent);
    }

    private void showMyGroupsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_root, new MyOpenGroupsFragment());
        // commitAllowingStateLoss lets the swap run even after state has been saved, as when a
        // login event arrives while the page is in the background, at the cost that the change may
        // be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void showOtherGroupsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new OtherOpenGroupsFragment();
        fragment.setArguments(buildArguments());
        transaction.replace(R.id.fl_root, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从保存的状态恢复时直接关闭
        if (savedInstanceState !=null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_open_group_list);
        // 查看他人的公开群
        isOtherUser = getIntent().getBooleanExtra("is_other", false);
        if (isOtherUser) {
            showOtherGroupsFragment();
        } else {
            showMyGroupsFragment();
        }
        registerLoginListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventCenter != null) {
            eventCenter.removeListener(this);
        }
    }

    @Override
    public void onEvent(EventId iEventID, EventArgs args) {
        if (iEventID == EventId.eLoginOk) {
            if (!isLoggedIn()) {
                return;
            }
            // 重新登录, fragment改为自己的
            if (isCurrentUser() && isOtherUser) {
                // Clearing the flag keeps later login events from replacing the fragment again.
                isOtherUser = false;
                showMyGroupsFragment();
            }
        }
    }
}
