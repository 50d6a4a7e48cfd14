/*
 * Shows a group invitation, or a group reached by QR code, and lets the user join it.
 * startFromQRCode sets groupId and isFromQRCode, and startWithInvite sets eventID, isSelf,
 * nickName and userId. onCreate reads these extras and then asks InviteJoinPresenter to load group
 * info by id or invite info by event. The activity implements InviteJoinView and passes itself to
 * the presenter; showInviteInfo, setOnlineCount, onJoinSuccess and setJoinButtonState update the
 * screen. Joining needs a login: without one, login starts with request 1101 and the info reloads
 * on return. Once joined, the button opens the group chat and closes this screen.
 */
package com.vv51.mvbox.society.groupchat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import groupchat.InviteJoinView;
import groupchat.InviteJoinPresenter;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.http.GroupInviteRsp;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;

import remark.RemarkService;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

import com.vv51.mvbox.util.ActivityUtil;

public class InviteJoinChatActivity extends BaseFragmentActivity implements View.OnClickListener, InviteJoinView {

    /**
     * -1 on the QR path, which never sets eventID.
     */
    private long eventId;
    /**
     * -1 on the invite path, where the group id is taken from groupInviteInfo instead.
     */
    private long groupId;

    private TextView chatNumberView;
    private TextView chatNameView;
    private BaseSimpleDrawee headDrawee;
    private TextView contentView;
    private TextView contentSubfixView;
    private TextView joinButton;

    /**
     * Set by onJoinSuccess; it turns the join button from sending a request into opening the chat.
     */
    private boolean joined;
    private String nickName;
    private String userId;
    private boolean fromQRCode;

    private InviteJoinPresenter presenter;
    /**
     * Stays null until showInviteInfo gets a non-null response; onClick refuses to join while it
     * is null.
     */
    private GroupInviteRsp.GroupInviteInfo groupInviteInfo;
    private boolean isSelf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // super.onCreate runs first, then a restored instance is closed before any views or
        // presenter exist.
        if (null != savedInstanceState) {
            finish();
            return;
        }

        setContentView(R.layout.activity_invite_join_chat);
        presenter = new InviteJoinPresenter(this);
        initView();
        // Must run before loadInviteInfo, which chooses its request from fromQRCode, groupId and
        // eventId.
        initData();
        loadInviteInfo();
    }

    private void initData() {
        if (getIntent() != null) {
            eventId = getIntent().getLongExtra("eventID", -1);
            isSelf = getIntent().getBooleanExtra("isSelf", false);
            nickName = getIntent().getStringExtra("nickName");
            userId = getIntent().getStringExtra("userId");
            fromQRCode = getIntent().getBooleanExtra("isFromQRCode", false);
            groupId = getIntent().getLongExtra("groupId", -1);
        }
    }

    private void initView() {
        setBackButtonEnable(true);
        setInviteTitle();
        headDrawee = (BaseSimpleDrawee) findViewById(R.id.bsd_invite_head_icon);
        chatNameView = (TextView) findViewById(R.id.tv_invite_chat_name);
        chatNumberView = (TextView) findViewById(R.id.tv_invite_chat_number);
        joinButton = (TextView) findViewById(R.id.tv_invite_join_into_chat);
        contentView = (TextView) findViewById(R.id.tv_invite_content);
        contentSubfixView = (TextView) findViewById(R.id.tv_invite_content_subfix);
        joinButton.setOnClickListener(this);
    }

    private boolean isLoggedIn() {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        if (loginManager != null) {
            // Reports not logged in when the LoginManager service is missing.
            return loginManager.hasAnyUserLogin();
        }
        return false;
    }

    private void setInviteTitle() {
        setActivityTitle(ResourceUtil.getString(R.string.group_chat_invite));
    }

    private void joinGroup() {
        if (!isLoggedIn()) {
            // No join request is sent; onActivityResult reloads the info after login.
            ActivityUtil.startLoginForResult(this, 1101);
            return;
        }
        if (joined) {
            // Opens the chat with the loaded group id, then closes this screen so back does not
            // return to the invitation.
            GroupChatActivity.startGroupChat(InviteJoinChatActivity.this, groupInviteInfo.getGroupId());
            InviteJoinChatActivity.this.finish();
        } else {
            // The QR path sends only the group id; the invite path also sends the inviter id and
            // the event id.
            if (fromQRCode) {
                presenter.joinByQRCode(groupInviteInfo.getGroupId());
            } else {
                presenter.acceptInvite(groupInviteInfo.getGroupId(), groupInviteInfo.getInviterUserId(), eventId);

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The reload depends on the current login state, not on resultCode.
        if (requestCode == 1101) {
            if (isLoggedIn()) {
                loadInviteInfo();
            }
        }
    }

    public static void startFromQRCode(BaseFragmentActivity activity, long groupId) {
        Intent intent = new Intent(activity, InviteJoinChatActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("isFromQRCode", true);
        activity.startActivity(intent);
    }

    public static void startWithInvite(BaseFragmentActivity activity, long eventId, boolean isSelf, String nickName, String userId) {
        Intent intent = new Intent(activity, InviteJoinChatActivity.class);
        intent.putExtra("eventID", eventId);
        intent.putExtra("isSelf", isSelf);
        intent.putExtra("nickName", nickName);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    private void loadInviteInfo() {
        if (fromQRCode) {
            presenter.loadGroupInfo(groupId);
        } else {
            presenter.loadInviteInfo(eventId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_invite_join_into_chat) {
            if (presenter == null || groupInviteInfo == null) {
                ToastUtil.show(R.string.request_fail);
                return;
            }
            joinGroup();
        }
    }

    @Override
    public BaseFragmentActivity getContext() {
        return this;
    }

    @Override
    public String pageName() {
        return "groupinvite";
    }

    @Override
    public void setOnlineCount(int onlineCount) {
        // A count of zero or less hides the view instead of showing 0.
        if (onlineCount > 0) {
            chatNumberView.setVisibility(View.VISIBLE);
            chatNumberView.setText(getString(R.string.simple_room_online_count, onlineCount));
        } else {
            chatNumberView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onJoinSuccess() {
        joined = true;
        // The text is cleared, and the joined state is shown only by the background drawable.
        joinButton.setText("");
        joinButton.setBackgroundResource(R.drawable.selector_bt_invite_alreadly_join_chat);
    }

    @Override
    public void showInviteInfo(GroupInviteRsp.GroupInviteInfo rsp) {
        // A null response is ignored, and any earlier info stays in place.
        if (rsp != null) {
            GroupInviteRsp.GroupInviteInfo info = rsp;
            groupInviteInfo = info;
            // Open groups use getPhoto, and other groups use getGroupHeadPhoto.
            if (info.isOpenGroup()) {
                com.vv51.mvbox.util.fresco.FrescoImageLoader.loadImage(headDrawee, info.getPhoto());
            } else {
                com.vv51.mvbox.util.fresco.FrescoImageLoader.loadImage(headDrawee, info.getGroupHeadPhoto());
            }
            String chatName = info.getShowGroupName();
            if (TextUtils.isEmpty(chatName)) {
                chatName = ResourceUtil.getString(R.string.group_chat);
            }
            chatNameView.setText(chatName);
            setOnlineCount(info.getMemberCount());
            // The inviter's remark is shown as is, or the inviter's name if the remark is empty,
            // because the format is empty. For the user's own invite the join button is hidden,
            // and the remark for the intent's userId (or nickName) is put into the invited-join
            // text.
            if (!isSelf) {
                RemarkService.getInstance().queryRemark("" + info.getInviterUserId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TextViewSubscriber(contentView, info.getInviterUserName(), ""));
                contentSubfixView.setText(R.string.content_group_invite_join_group);
            } else {
                joinButton.setVisibility(View.GONE);
                RemarkService.getInstance().queryRemark(userId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TextViewSubscriber(contentView,
                                nickName,
                                ResourceUtil.getString(R.string.content_group_invited_join_group)));
                contentSubfixView.setText(R.string.content_group_invited_join_group_add);
            }
        }

    }

    @Override
    public void setJoinButtonState(String text, int joinTextColor) {
        // Clicks are disabled, so the button becomes a label; joinTextColor is a color resource
        // id, not a color value.
        joinButton.setClickable(false);
        joinButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        joinButton.setText(text);
        joinButton.setTextColor(getResources().getColor(joinTextColor));
    }

    /**
     * Holds the view weakly, so a late remark result does not keep the view alive; it is dropped
     * if the view is gone. Errors show the fallback name, as an empty remark does.
     */
    private static class TextViewSubscriber implements Observer<String> {

        /**
         * Only the weak reference keeps the view; the fallback and format strings are held
         * directly.
         */
        WeakReference<TextView> viewRef;
        String format;
        String fallback;

        public TextViewSubscriber(TextView view, String fallbackCite, String format) {
            viewRef = new WeakReference<>(view);
            this.fallback = fallbackCite;
            this.format = format;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Any error is handled like a null remark, so the fallback text is shown.
            onNext(null);
        }

        @Override
        public void onNext(String s) {
            TextView view = null;
            if (viewRef != null) {
                view = viewRef.get();
            }

            // Returns quietly once the view has been garbage collected.
            if (view == null) {
                return;
            }

            // With no format, the remark is shown, or the fallback if the remark is empty. With a
            // format, the text is StringFormatUtil.format of that format and the chosen value; for
            // example, format F, an empty remark and fallback "N" give format(F, "N").
            if (TextUtils.isEmpty(format)) {
                if (TextUtils.isEmpty(s)) {
                    s = fallback;
                }
            } else {
                s = StringFormatUtil.format(format, TextUtils.isEmpty(s) ? fallback : s);
            }

            view.setText(s);
        }
    }

}
