/*
 * Shows a group's announcement with its author's nickname, avatar, time and auth badge, and lets
 * the group owner open an editor for it. The notice first comes from the launching intent. When
 * the nickname, time or author id is missing, the cached group record fills them in, and a group
 * message of type 110 reloads them from the server. Each of these sources overwrites the same
 * notice fields before redrawing the views. Resuming queries the author's remark and auth state,
 * and leaving hands the current notice back to the caller.
 */
package com.vv51.mvbox.groupchat.groupmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.ChatGroupTableInfo;
import com.vv51.mvbox.db2.module.WidgetAuthInfo;
import com.vv51.mvbox.groupchat.BaseGroupActivity;
import com.vv51.mvbox.module.AuthBadgeHelper;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.selfview.EllipsizeTextView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.socialservice.groupchat.GroupChatListener;
import com.vv51.mvbox.socialservice.groupchat.GroupChatManager;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import logging.Logger;

import widgetauth.WidgetAuthService;
import remark.RemarkService;

import java.util.Map;

import expression.ExpressionManager;

import qm.UserManager;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 查看公告
 */
public class GroupPubNoticeActivity extends BaseGroupActivity {

    private EllipsizeTextView contentView;
    private TextView timeView;
    private TextView nicknameView;
    private BaseSimpleDrawee avatarView;
    private BaseSimpleDrawee authSignView;
    private String putUserId, putUserNickName, groupNotice, userUrl, putTime;
    private long groupId;
    /**
     * Cleared in onCreate and onResume and set in onDestroy. The asynchronous callbacks check it
     * so they stop drawing into views once the activity is destroyed.
     */
    private boolean mIsFinish;
    private Logger logger = Logger.create(getClass());
    /**
     * Decides whether the edit button is shown. It is overwritten by the intent extra, which
     * defaults to false, and again by the owner check on the cached group record.
     */
    private boolean isManage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance is closed at once instead of being rebuilt from saved state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        mIsFinish = false;
        // The listener registered here is removed again in onDestroy.
        GroupChatManager.getInstance().addListener(groupChatListener);
        setContentView(R.layout.activity_group_pub_notice);

        setTitleText(getString(R.string.group_notice));

        initView();
    }

    @Override
    protected void onDestroy() {
        mIsFinish = true;
        super.onDestroy();
        if (groupChatListener != null) {
            GroupChatManager.getInstance().removeListener(groupChatListener);
        }
    }

    @Override
    protected void onResume() {
        mIsFinish = false;
        super.onResume();
        // Runs on every resume, so the remark and auth badge are queried again each time the page
        // returns to the foreground.
        loadUserInfo();
    }

    @Override
    public void setBackButtonEnable(boolean show) {
        // The show argument is not used here. The back icon goes through onBackPressed, so leaving
        // this way also sets the result.
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(v -> onBackClick(v));
    }

    private void initView() {
        contentView = (EllipsizeTextView) findViewById(R.id.content);
        timeView = (TextView) findViewById(R.id.group_pub_notice_time);
        nicknameView = (TextView) findViewById(R.id.txt_chat_username);
        avatarView = (BaseSimpleDrawee) findViewById(R.id.group_member_avatar);
        authSignView = (BaseSimpleDrawee) findViewById(R.id.group_chat_member_authenticated_sign);

        bindNoticeFromIntent(getIntent(), false);

        setupRightButton();
    }

    /**
     * Reads the notice extras into the fields and draws them. With fromSetNotice true, which is a
     * result from the editor, the page closes through onBackPressed and returns the values just
     * read. If the author's nickname, time or id is missing, the cached group record is consulted.
     * With no extras at all, it falls back to the groupId already held.
     */
    private void bindNoticeFromIntent(Intent i, boolean fromSetNotice) {
        Bundle bundle = i.getExtras();
        if (bundle != null) {

            // A missing key leaves the id empty so the cached group record is used instead.
            putUserId = bundle.containsKey("putUserId") ? String.valueOf(bundle.getLong("putUserId")) : "";
            groupId = bundle.getLong("groupId");
            putUserNickName = bundle.getString("putUserNickName");
            groupNotice = bundle.getString("groupNotice");
            isManage = bundle.getBoolean("isManage", false);
            userUrl = bundle.getString("userUrl");
            putTime = bundle.getString("putTime");

            if (groupNotice == null || TextUtils.isEmpty(groupNotice) || fromSetNotice) {
                onBackPressed();
            }

            contentView.setText(groupNotice);
            ExpressionManager.getInstance(this).showText(nicknameView, putUserNickName);
            // Times longer than 16 characters keep only their first 16. For example, a
            // 19-character value keeps characters 0 to 15.
            if (putTime != null && putTime.length() > 16) {
                putTime = putTime.substring(0, 16);
            }
            timeView.setText(putTime);
            FrescoImageLoader.loadImage(avatarView, userUrl);

            if (TextUtils.isEmpty(putUserNickName) || TextUtils.isEmpty(putTime) || TextUtils.isEmpty(putUserId)) {
                loadGroupInfoLocal();
            }
        } else {
            if (groupId > 0) {
                loadGroupInfoLocal();
            } else {
                StatReporter4.reportMessage("groupPubNotice binder is null");
            }
        }

    }

    /**
     * Starts two independent queries for putUserId, each delivering on the main thread. The remark
     * replaces the shown nickname, and the auth lookup is mapped to an integer that decides
     * whether the badge appears.
     */
    private void loadUserInfo() {
        if (!mIsFinish && !isFinishing()) {
            if (TextUtils.isEmpty(putUserId)) {
                return;
            }
            RemarkService.getInstance().queryRemark(putUserId).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showNickname, this::handleNicknameError);
            WidgetAuthService.getInstance().queryAuth(putUserId)
                    .map(this::queryAuthType).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showAuthSign, this::handleAuthError);
        } else {
            logger.info("doOnResume mIsFinish is true or isFinishing");

        }
    }

    private void showNickname(String remark) {
        if (mIsFinish) {
            return;
        }

        // An empty or failed remark falls back to the nickname from the notice.
        if (!TextUtils.isEmpty(remark)) {
            ExpressionManager.getInstance(this).showText(nicknameView, remark);
        } else {
            ExpressionManager.getInstance(this).showText(nicknameView, putUserNickName);
        }
    }

    private void handleNicknameError(Throwable throwable) {
        if (!mIsFinish) {
            ExpressionManager.getInstance(this).showText(nicknameView, putUserNickName);
        }
        logger.error(Logger.getStackTrace(throwable));
    }

    /**
     * Runs in the map step, before observeOn switches to the main thread. Returns -1 when the
     * result is not valid or has no entry for putUserId; otherwise returns that entry's auth
     * state.
     */
    private Integer queryAuthType(WidgetAuthService.BeautyShapeItem authResult) {
        if (isAuthResultValid(authResult)) {
            Map<String, WidgetAuthInfo> widgetAuthInfoMap = authResult.getAuthMap();
            WidgetAuthInfo widgetAuthInfo = null;
            if (widgetAuthInfoMap.get(putUserId) != null) {
                widgetAuthInfo = widgetAuthInfoMap.get(putUserId);
            }
            return widgetAuthInfo == null ? -1 : widgetAuthInfo.getAuthState();
        } else {
            return -1;
        }
    }

    private void showAuthSign(Integer id) {
        logger.info("authType = " + id);
        if (mIsFinish) {
            return;
        }
        // Only positive states show a badge. Both the -1 from queryAuthType and zero hide it.
        if (id > 0) {
            AuthBadgeHelper.showAuthIcon(this, authSignView, id);
        } else {
            authSignView.setVisibility(View.GONE);
        }
    }

    private void handleAuthError(Throwable throwable) {
        logger.error(Logger.getStackTrace(throwable));
    }

    /**
     * Fetches fresh group info over HTTP. It is called when the listener sees a type 110 group
     * message.
     */
    private void loadGroupInfoFromServer() {
        getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getGroupInfo(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyServerGroupInfo, this::handleServerError);
    }

    private void loadGroupInfoLocal() {
        // Non-positive ids are reported and no lookup is made.
        if (groupId <= 0) {
            StatReporter4.reportMessage("groupPubNotice groupId is null");
            return;
        }
        UserManager.getInstance()
                .getGroupInfo(groupId)
                .subscribe(this::applyLocalGroupInfo, this::handleLocalError);
    }

    private void applyServerGroupInfo(GroupInfoRsp rsp) {
        // Ignored when the page holds no notice text or has been destroyed.
        if (rsp == null || rsp.result == null || groupNotice == null || mIsFinish) {
            return;
        }
        try {
            groupNotice = rsp.result.announcement;
            putTime = rsp.result.announcementTime;
            putUserNickName = rsp.result.announcementNickName;
            userUrl = rsp.result.announcementPhotoUrl;
            String userId = String.valueOf(rsp.result.announcementUserId);
            // The server sends the author id as a number, converted here to its decimal string,
            // for example 42 becomes "42". A different author re-runs loadUserInfo so the remark
            // and badge follow the new author.
            if (!putUserId.equals(userId)) {
                putUserId = userId;
                loadUserInfo();
            }

            contentView.setText(groupNotice);
            ExpressionManager.getInstance(this).showText(nicknameView, putUserNickName);
            if (putTime != null && putTime.length() > 16) {
                putTime = putTime.substring(0, 16);
            }
            timeView.setText(putTime);
            FrescoImageLoader.loadImage(avatarView, userUrl);
        } catch (Exception e) {
            logger.error(Logger.getStackTrace(e));
        }
    }

    private void handleServerError(Throwable throwable) {
        logger.error(Logger.getStackTrace(throwable));
    }

    private void applyLocalGroupInfo(ChatGroupTableInfo ci) {
        if (ci == null) {
            return;
        }
        // The converted response is only checked for being usable. The shown values come from the
        // record's external JSON, whose announcement keys overwrite the fields.
        GroupInfoRsp groupInfoRsp = GroupInfoRsp.transGroupInfoResponseToTableInfo(ci);
        if (groupInfoRsp == null || groupInfoRsp.result == null || mIsFinish) {
            return;
        }
        // Only the group owner gets the edit button. setupRightButton refreshes its visibility.
        isManage = ci.getOwnerUserId().equals(HttpResponseChecker.getLoginUserId());
        setupRightButton();
        String external = ci.getExternal();
        if (!TextUtils.isEmpty(external)) {
            try {
                JSONObject jsonObject = JSON.parseObject(external);
                if (jsonObject != null) {
                    putTime = jsonObject.getString("announcementTime");
                    groupNotice = jsonObject.getString("announcement");
                    putUserId = jsonObject.getString("announcementUserId");
                    userUrl = jsonObject.getString("announcementPhotoUrl");
                    putUserNickName = jsonObject.getString("announcementNickName");

                    contentView.setText(groupNotice);
                    ExpressionManager.getInstance(this).showText(nicknameView, putUserNickName);
                    FrescoImageLoader.loadImage(avatarView, (String) jsonObject.get("announcementPhotoUrl"));
                }
                // Parse failures are logged and leave the fields as they were.
            } catch (Exception e) {
                logger.error(Logger.getStackTrace(e));
            }
        }

        // Runs even when external is empty or fails to parse, so the time already held is still
        // truncated and shown.
        if (putTime != null && putTime.length() > 16) {
            putTime = putTime.substring(0, 16);
        }
        timeView.setText(putTime);
    }

    private void handleLocalError(Throwable throwable) {
        logger.error(Logger.getStackTrace(throwable));
    }

    /**
     * Called from initView and again after the owner check. Each call re-reads isManage and
     * rebinds the click listener.
     */
    private void setupRightButton() {
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        if (isManage) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(v -> openEditNotice(v));
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the current notice text under the nickname key with request code 1000. The editor's
     * result comes back through onActivityResult.
     */
    private void openEditNotice(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.group_notice));
        bundle.putString("nickname", groupNotice);
        bundle.putLong("groupId", groupId);
        startActivityForResultWithBundle(GroupEditNoticeActivity.class, bundle, 1000);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, and only RESULT_OK data is bound. Binding with
        // fromSetNotice true then closes this page.
        if (resultCode == RESULT_OK) {
            bindNoticeFromIntent(data, true);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns with RESULT_OK whichever notice, nickname, avatar url and time were last filled
        // in, from the intent, the cache or the server.
        Intent i = new Intent();
        i.putExtra("groupNotice", groupNotice);
        i.putExtra("putUserNickName", putUserNickName);
        i.putExtra("userUrl", userUrl);
        i.putExtra("putTime", putTime);
        setResult(RESULT_OK, i);
        this.finish();
    }

    //监听群聊消息的监听器
    private GroupChatListener groupChatListener = new GroupChatListener() {

        @Override
        public void onGroupMessage(long l, int type, String content) {
            logger.info("type = " + type + "content = " + content);
            // Only type 110 triggers a server reload; other types are just logged.
            if (type == 110) {
                logger.info(content);
                loadGroupInfoFromServer();
            }

        }
    };

    @Override
    public String pageName() {
        return "groupviewpubnotice";
    }
}
