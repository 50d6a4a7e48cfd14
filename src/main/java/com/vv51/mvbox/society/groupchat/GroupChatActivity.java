/*
 * Runs a group chat screen. The static starters put the group id, at-user id and extra text (and,
 * through start, a from type and a search history record) into an Intent. onCreate reads these
 * back, listens for login and player-switch events, and places a GroupChatFragment that gets the
 * same values, paired with a GroupChatPresenter. The activity owns the title bar: cancel and
 * "more" clicks go to the fragment, and public methods let other code change that bar or pass
 * group info to the presenter. newIntentReceived tells onResume whether the page was just rebuilt,
 * and a login by a different account closes the screen.
 */
package com.vv51.mvbox.society.groupchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import groupchat.GroupChatPresenter;
import groupchat.GroupChatStarter;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.my.vvalbum.PicPreviewFragment;
import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;
import com.vv51.mvbox.selfview.webview.AndroidBug5497Workaround;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.StatusBarHelper;
import com.vv51.mvbox.util.ToastUtil;

import qm.UserManager;

import events.EventArgs;
import events.EventListener;

import logging.Logger;

import title.TitleHelper;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "ll_root_head_view_layout")
public class GroupChatActivity extends BaseFragmentActivity implements View.OnClickListener {

    private LoginManager loginManager;									//登录信息
    private Logger logger = Logger.create(getClass());		//日志库
    /**
     * One listener instance serves both subscribed events and is removed as a whole in onDestroy.
     */
    private EventListener groupEventListener;
    private EventCenter eventCenter;

    private Status status;
    private GroupChatFragment chatFragment;
    private GroupChatPresenter presenter;

    private TextView titleView;                                            //会话标题文字
    private ImageView headRightImage;
    private TextView cancelView;                                            //取消文字
    private ImageView disturbImage;                                        //免打扰
    private ImageView pulldownImage;

    /**
     * -1 when no key in the intent carries a group id.
     */
    private long groupId;
    private long atUserId;

    private String extra;
    /**
     * Captured once in onCreate, and only while a user is logged in; if it stays null,
     * checkLoginUserChange never finishes the screen.
     */
    private String loginAccountId;
    private StatusBarHelper statusBarHelper;
    private int fromType;
    private GroupChatMessageInfo searchHistoryInfo;
    /**
     * Set after the first forward to the presenter; while UserManager limits updates, later group
     * info is dropped.
     */
    private boolean groupInfoUpdated;

    /**
     * Starts true so the first onResume after onCreate reports a fresh page, just as after
     * onNewIntent.
     */
    private boolean newIntentReceived = true;

    /**
     * 启动一个群聊界面activity
     *
     * @param activity    activity
     * @param groupId     group id
     */
    public static void startGroupChat(BaseFragmentActivity activity, long groupId) {
        Intent intent = new Intent(activity, GroupChatActivity.class);
        intent.putExtra("group_id", groupId);
        activity.startActivity(intent);
    }

    /**
     * No from_type or search_history_info is set, so onCreate falls back to 0 and null for them.
     */
    public static void startWithAtUser(BaseFragmentActivity activity, long groupId, long atUserId, String extra) {
        Intent intent = new Intent(activity, GroupChatActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("at_user_id", atUserId);
        intent.putExtra("extra", extra);
        activity.startActivity(intent);
    }

    /**
     * The target class comes from the starter, so the Intent may open a class other than this one;
     * all five extras are set.
     */
    public static void start(@NonNull GroupChatStarter starter) {
        Activity activity = starter.getActivity();
        long groupId = starter.getGroupId();
        long atUserId = starter.getAtUserId();
        String extra = starter.getExtra();
        Intent intent = new Intent(activity, starter.getTargetClass());
        intent.putExtra("group_id", groupId);
        intent.putExtra("at_user_id", atUserId);
        intent.putExtra("extra", extra);
        intent.putExtra("from_type", starter.getFromType());
        intent.putExtra("search_history_info", starter.getSearchHistoryInfo());
        activity.startActivity(intent);
    }

    /**
     * 监听事件
     */

    private void registerListeners() {
        groupEventListener = new EventListener() {
            @Override
            public void onEvent(EventId key, EventArgs args) {
                // The key decides the action: a login re-checks the account, and a player switch
                // stops the inherited play animation.
                if (key == EventId.eLoginOk)
                    checkLoginUserChange();
                if (key == EventId.eSwitchPlayer)
                    setPlayAnimation(false);
            }
        };

        // If the EventCenter service is missing, nothing is registered, and unregisterListeners
        // skips removal the same way.
        if (eventCenter != null) {
            eventCenter.addListener(EventId.eLoginOk, groupEventListener);
            eventCenter.addListener(EventId.eSwitchPlayer, groupEventListener);
        }
    }

    private void unregisterListeners() {
        if (eventCenter != null) {
            eventCenter.removeListener(groupEventListener);
        }
    }

    @Override
    public String pageName() {
        return "groupchat";
    }

    /**
     * Called from onCreate and again from onNewIntent. Each call builds a new fragment and
     * presenter, and the replace swaps out any earlier fragment. Arguments are copied from the
     * fields at call time, so after a new intent only groupId is fresh; atUserId, extra, fromType
     * and searchHistoryInfo keep their first values.
     */
    private void initFragment() {
        chatFragment = new GroupChatFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("group_id", groupId);
        bundle.putLong("at_user_id", atUserId);
        bundle.putString("extra", extra);
        bundle.putInt("from_type", fromType);
        bundle.putParcelable("search_history_info", searchHistoryInfo);
        chatFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_fillview, chatFragment);
        transaction.commit();
        // FragmentTransaction.commit only schedules the change, so the presenter is attached
        // before the fragment has necessarily been added.
        presenter = new GroupChatPresenter(chatFragment, groupId);
        presenter.attach(this);
    }

    /**
     * 检查登录用户是否切换了
     */

    private void checkLoginUserChange() {
        // Finishes only when a user is logged in and that user's id differs from the one captured
        // at creation. For example, captured "100" and now "200" closes the screen; a repeat login
        // as "100" keeps it open.
        if (loginAccountId != null && loginManager != null && loginManager.queryUserInfo() != null) {
            UserInfo userInfo = loginManager.queryUserInfo();
            if (!loginAccountId.equals(userInfo.getUserId())) {
                logger.info("dealLonginUserChange");
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A restored instance is closed at once. super.onCreate is still required by the
        // framework, but no views, services or fragment are set up, so fields stay null.
        if (null != savedInstanceState) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // The window background is set before super.onCreate and before the layout is inflated.
        getWindow().setBackgroundDrawableResource(R.color.default_bg_color);
        super.onCreate(savedInstanceState);
        //service
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        if (loginManager != null && loginManager.queryUserInfo() != null) {
            loginAccountId = loginManager.getStringLoginAccountID();
        }
        //view
        setContentView(R.layout.activity_group_chat);
        setBackButtonEnable(true);
        initViews();
        //data
        if (getIntent() != null) {
            // Missing longs default to -1, and a missing from_type defaults to 0.
            groupId = getIntent().getLongExtra("group_id", -1);
            atUserId = getIntent().getLongExtra("at_user_id", -1);
            extra = getIntent().getStringExtra("extra");

            fromType = getIntent().getIntExtra("from_type", 0);

            searchHistoryInfo = getIntent().getParcelableExtra("search_history_info");

            logger.info("onCreate" + groupId);
            // When group_id is absent, the alternate extra key "groupId" is accepted; if it is
            // absent too, groupId stays -1.
            if (getIntent().getExtras() != null && groupId == -1) {
                groupId = getIntent().getExtras().getLong("groupId", groupId);
            }
        }
        // Listeners come before the fragment, which needs groupId already read. The status bar
        // helper is created last; onStart and onStop check it for null.
        registerListeners();
        initFragment();
        initStatusBarHelper();
        AndroidBug5497Workaround.assistActivity(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterListeners();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        cancelView = (TextView) findViewById(R.id.login_cancel);
        cancelView.setText(ResourceUtil.getString(R.string.cancel));
        cancelView.setOnClickListener(this);
        disturbImage = (ImageView) findViewById(R.id.img_group_chat_disturb);

        headRightImage = findViewById(R.id.iv_head_right);
        headRightImage.setVisibility(View.VISIBLE);
        headRightImage.setOnClickListener(this);
        headRightImage.setImageResource(R.drawable.global_title_more);

        pulldownImage = (ImageView) findViewById(R.id.img_group_attention_pulldown);
    }

    private void initStatusBarHelper() {
        statusBarHelper = StatusBarHelper.create(this);
    }


    /**
     * A null bean leaves the button unchanged; flag 0 shows it and any other flag hides it.
     */
    public void updateMoreButtonVisibility(GroupMemberListRsp.GroupMemberListBean selfBean) {
        if (selfBean != null) {
            if (selfBean.getFlag() == 0) {
                headRightImage.setVisibility(View.VISIBLE);
            } else {
                headRightImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置标题栏显示
     */

    public void setCancelVisible(boolean isShowCancel) {
        // The back button and the cancel text are shown in turn, never both.
        setBackButtonEnable(!isShowCancel);

        cancelView.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
    }

    public void updateGroupInfo(GroupInfoRsp.GroupInfoBean groupInfoBean) {
        logger.info("notifyUpdateGroupInfo updateGroupInfo count = " + (groupInfoBean == null ? 0 : groupInfoBean.memberCount));

        // The presenter is updated when updates are not limited, or on the first call. With
        // limiting on, the first call goes through and every later call is skipped.
        if (!UserManager.getInstance().isUpdateLimited() || !groupInfoUpdated) {
            presenter.updateGroupInfo(groupInfoBean);
            groupInfoUpdated = true;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logger.info("onNewIntent:");
        if (intent != null) {
            // Only the group id is re-read here, using the same "groupId" fallback as onCreate.
            groupId = intent.getLongExtra("group_id", -1);
            logger.info("onNewIntent" + groupId);
            if (groupId == -1 && intent.getExtras() != null) {
                groupId = intent.getExtras().getLong("groupId", -1);
            }
            newIntentReceived = true;
            dismissPicPreview();//切换消息之前消失掉大图
        }
        // Runs even when the intent is null, rebuilding the fragment with the previous groupId.
        initFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1003 that returns RESULT_OK closes the chat.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes true on the first resume after onCreate or onNewIntent and false on every other
        // resume; the flag is then cleared.
        if (!newIntentReceived) {
            presenter.onPageResume(false);
        } else {
            presenter.onPageResume(true);
        }
        newIntentReceived = false;
    }

    /**
     * 移除大图
     */

    private void dismissPicPreview() {
        // A null lookup fails the instanceof check, so nothing is dismissed when no preview is
        // showing.
        Fragment f = getSupportFragmentManager().findFragmentByTag("MessagePicPreviewFragment");
        if (f instanceof PicPreviewFragment) {
            ((PicPreviewFragment) f).dismissDialog();
        }
    }

    private void updateTitleView() {
        TitleHelper.bindTitle(titleView, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_cancel) {
            chatFragment.onCancelClicked(true);
        } else if (id == R.id.iv_head_right) {
            // The title is rebound before the checks below, so it is refreshed even when the click
            // is then dropped.
            updateTitleView();

            // With no network a toast is shown and the fragment is not called; a click that
            // DensityUtil.isFastClick reports as fast is also dropped.
            if (status != null && !status.isNetAvailable()) {
                ToastUtil.show(R.string.no_net);
                return;
            }
            if (DensityUtil.isFastClick()) {
                return;
            }
            chatFragment.onMoreClicked();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // statusBarHelper is null when onCreate took the restored-state exit.
        if (statusBarHelper != null) {
            statusBarHelper.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (statusBarHelper != null) {
            statusBarHelper.onStop();
        }
    }


}
